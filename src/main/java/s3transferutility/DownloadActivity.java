package s3transferutility;

/**
 * Holds the callback through which the bucket downloader hands a finished zip pack to its host.
 */
public class DownloadActivity {

    public interface DownloadListnerComplete {
        /**
         * path is the downloaded zip file, name the folder it is to be extracted into.
         */
        void unzipCall(String path, String name);
    }
}
