/*
 * Each value tells onActivityResult which picker, camera or recorder answered, and all five values
 * differ.
 */
package com.eldero.android.base.fact.util;

/** Request codes of the fact report's pickers, camera and recorders. */
public class RequestCodes {
    public static int pickPhoto = 101;
    public static int takePhoto = 102;
    public static int pickVideo = 103;
    public static int recordVideo = 104;
    public static int recordAudio = 105;
}
