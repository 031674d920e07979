// Stand-in for the Croperino library's CroperinoConfig: records the name and folder of the
// temporary image file that camera and gallery pictures go to (the library is not available
// from any registry here).
package com.mikelau.croperino;

public class CroperinoConfig {
    static String imageName = "croperino_temp.jpg";
    /** Folder of the temp file, relative to external storage (or to the app's files folder). */
    static String directory = "";
    /** The same folder written as an absolute path; recorded only. */
    static String rawDirectory = "";

    public CroperinoConfig(String imageName, String directory, String rawDirectory) {
        CroperinoConfig.imageName = imageName;
        CroperinoConfig.directory = directory;
        CroperinoConfig.rawDirectory = rawDirectory;
    }
}
