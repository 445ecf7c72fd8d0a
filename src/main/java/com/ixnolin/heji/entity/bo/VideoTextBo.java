/*
 * Holds a list of video entries, each with a recId, a cover image, a video address and a selection
 * flag.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class VideoTextBo extends BaseYJBo {


    /**
     * data : [{"recId":"","videoCoverImg":"","videoUrl":""}]
     */

    public List<VideoTextData> data;


    public static class VideoTextData implements Serializable {
        /**
         * recId :
         * videoCoverImg :
         * videoUrl :
         */

        public String recId;
        public String videoCoverImg;
        public String videoUrl;
        public boolean isSelect;//表示当前动态是否进行着上传

        /**
         * Equality and hash use only videoUrl, so entries with the same address match in contains
         * or a HashSet even if recId or isSelect differ; two null addresses also match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VideoTextData that = (VideoTextData) o;
            return Objects.equals(videoUrl, that.videoUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(videoUrl);
        }
    }
}
