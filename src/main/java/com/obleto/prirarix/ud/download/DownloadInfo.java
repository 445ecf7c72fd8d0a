/*
 * Holds one download's URL, target directory, file name and whether it is fetched in several
 * ranged parts. equals and hashCode compare all four fields, so two requests match only when every
 * one agrees.
 */
package com.obleto.prirarix.ud.download;

/**
 * 下载信息，记录下载类型 || 是否支持断点续传
 */
public class DownloadInfo {

    public String url ;
    public String directory ;
    public String fileName ;

    /**
     * Starts as true, so a task built from this info splits the file into 2 or 4 ranged requests
     * unless it is cleared before the task is created.
     */
    public boolean supportsRange = true ;

    public DownloadInfo(String url , String directory , String fileName){
        this.url = url ;
        this.directory = directory ;
        this.fileName = fileName ;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDirectory() {
        return directory;
    }

    public String getUrl() {
        return url;
    }
    //是否支持断点续传
    public boolean isSupportsRange(){
        return supportsRange ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadInfo that = (DownloadInfo) o;

        if (isSupportsRange() != that.isSupportsRange()) return false;
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null)
            return false;
        if (getFileName() != null ? !getFileName().equals(that.getFileName()) : that.getFileName() != null)
            return false;
        return getDirectory() != null ? getDirectory().equals(that.getDirectory()) : that.getDirectory() == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier; a null string counts as 0 and the flag
        // as 1 or 0, matching what equals compares.
        int result = getUrl() != null ? getUrl().hashCode() : 0;
        result = 31 * result + (getFileName() != null ? getFileName().hashCode() : 0);
        result = 31 * result + (getDirectory() != null ? getDirectory().hashCode() : 0);
        result = 31 * result + (isSupportsRange() ? 1 : 0);
        return result;
    }
}
