/*
 * Share preview data whose list fields start as empty ArrayLists, so reading data or any URL list
 * gives an empty list, not null, unless null is assigned.
 */
package com.ixnolin.heji.entity.bo;

import java.util.ArrayList;
import java.util.List;

public class SharePreViewMockBo extends BaseYJBo {
    public List<SharePreviewData> data = new ArrayList<>();

    public static class SharePreviewData {
        public String signleUrl;
        public String videoUrl;
        public List<String> nineUrls = new ArrayList<>();
        public List<String> fourUrls = new ArrayList<>();
        public List<String> longUrls = new ArrayList<>();
    }
}
