// Stand-in for DSBridge (wendu.dsbridge.DWebView), which no registry here serves. As the app's code
// implies (its containers cast it to BaseWebView for the scroll listener), it is the maker's BaseWebView.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.prirarix.core.agentweb.BaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page can call Java objects through the dsBridge script. The page calls
 * window._dsbridge.call("namespace.method", argsJson), where argsJson holds the argument under
 * "data" and, for an asynchronous call, the name of the page's callback under "_dscbstub".
 */
public class DWebView extends BaseWebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public DWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Offers the object's @JavascriptInterface methods to the page under the namespace; a null
     * namespace is the default one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /**
     * Runs a bridge call from the page. A method taking (Object) answers at once; a method taking
     * (Object, CompletionHandler) answers later through the page's callback.
     */
    private String call(String methodName, String argsJson) throws JSONException {
        JSONObject answer = new JSONObject().put("code", -1);
        int dot = methodName.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        if (target == null) {
            Log.w(TAG, "no object for " + methodName);
            return answer.toString();
        }
        JSONObject args = new JSONObject(argsJson);
        Object data = args.opt("data");
        String callback = args.optString("_dscbstub", null);
        try {
            Method method = findMethod(target, name, Object.class, CompletionHandler.class);
            if (method != null) {
                method.invoke(target, data, new PageCallback(callback));
            } else {
                method = findMethod(target, name, Object.class);
                if (method == null) {
                    Log.w(TAG, "no bridge method " + methodName);
                    return answer.toString();
                }
                answer.put("data", method.invoke(target, data));
            }
            answer.put("code", 0);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "bridge method " + methodName + " failed", e);
        }
        return answer.toString();
    }

    /**
     * The public method of that name and signature, if the page may call it.
     */
    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * The script interface that the dsBridge script calls.
     */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            try {
                return DWebView.this.call(methodName, argsJson);
            } catch (JSONException e) {
                Log.w(TAG, "bad bridge call " + methodName, e);
                return "{\"code\":-1}";
            }
        }
    }

    /**
     * Calls the page's callback with the value once, then deletes the callback.
     */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object value) {
            if (callback == null) {
                return;
            }
            try {
                JSONObject result = new JSONObject().put("code", 0).put("data", value);
                final String script = callback + "(" + result + ".data);delete window." + callback;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            } catch (JSONException e) {
                Log.w(TAG, "bad result for " + callback, e);
            }
        }
    }
}
