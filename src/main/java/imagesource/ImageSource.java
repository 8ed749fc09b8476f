package imagesource;

/** Where the image picker takes its picture from. */
public enum ImageSource {
    CAMERA,
    GALLERY
}
