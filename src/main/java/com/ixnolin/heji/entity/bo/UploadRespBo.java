package com.ixnolin.heji.entity.bo;

public class UploadRespBo extends BaseYJBo {

   /* "code": 1001,
            "label": "SOAR008",
            "errors": [],
            "param": "",
            "message": "up_file_ok",
            "info": "头像上传成功"*/

   public String param;
}
