/*
 * Robolectric shadow that replaces ARouter's ClassUtils lookup. Given a package name, it asks the
 * class loader for every class-path root holding that package's directory. It then collects the
 * fully qualified names of the classes directly inside, whether the root is a folder or a jar.
 * Subpackages are not searched, and names from several roots go into one set, so duplicates
 * collapse.
 */
package com.ixnolin.heji;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter finds its generated route classes by reading the APK's dex files, which do not exist
 * under Robolectric. This shadow lists the same package on the JVM class path instead.
 * Needs instrumentedPackages=com.alibaba.android.arouter.utils (see robolectric.properties / @Config).
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException {
        Set<String> classNames = new HashSet<>();
        String dir = packageName.replace('.', '/');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Falls back to this class's own loader when the thread has no context loader.
        if (loader == null) {
            loader = ShadowARouterClassUtils.class.getClassLoader();
        }
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files;
                try {
                    files = new File(url.toURI()).listFiles();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                // listFiles returns null when the path is not a readable directory, and such a
                // root is skipped.
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) {
                        // Example: Foo.class in com.a becomes com.a.Foo, where 6 is the length of
                        // ".class". Nested classes such as Foo$1.class are listed as well.
                        classNames.add(packageName + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // With caching on, getJarFile can hand back a shared JarFile that the
                // try-with-resources below would close for other users. Turning caching off gives
                // this call its own instance to close.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.endsWith(".class")
                                && n.indexOf('/', dir.length() + 1) < 0) {
                            classNames.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
