/*
 * Carries image-and-text data: a recId, an imageIndex and a list of images, each with full and
 * small URLs, a selection flag, its own recId and width and height. ImagesForBattleRoom bases
 * equality and hash only on the image URL. Two entries with the same URL therefore match in sets
 * and in list lookups such as contains or indexOf, whatever their selection state or size.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ImgTextBo extends BaseYJBo {
    public ImgTextData data;


    public static class ImgTextData implements Serializable {
        public String recId;
        public int imageIndex;
        public List<ImagesForBattleRoom> imagesForBattleRoomDtos;
    }

    public static class ImagesForBattleRoom implements Serializable {
        public String image;
        public String smallImage;
        public boolean isSelect;


        public String recId;
        public ImgDimensionData imgDimensionBo;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ImagesForBattleRoom that = (ImagesForBattleRoom) o;
            return Objects.equals(image, that.image);
        }

        @Override
        public int hashCode() {
            return Objects.hash(image);
        }
    }

    public static class ImgDimensionData implements Serializable {
        public int width;
        public int height;
    }
}
