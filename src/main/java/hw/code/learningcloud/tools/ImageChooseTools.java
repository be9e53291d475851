/*
 * Starts the camera, gallery and crop screens with startActivityForResult and turns their results
 * into file paths or a bitmap. doTakePhoto stores the photo path in the instance, so
 * getTakePhotosUrl and getTakePhotoScaleUrl must be called on the same object afterwards; the
 * other helpers are static. getPictureScaleUrl shrinks a picture by powers of two and writes a
 * JPEG copy into the same folder as the photos.
 */
package hw.code.learningcloud.tools;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo (request 116), picks one from the gallery (117) and crops it (118). Photos and
 * their scaled copies are written to the app's cache folder on external storage.
 */
public class ImageChooseTools {
    /**
     * Created with mkdirs before each write, since nothing else makes sure it exists.
     */
    private static final String DIR = Environment.getExternalStorageDirectory() + "/acme/LearningCloud/cache/tamp/";
    private static final int MAX_SIZE = 1280;
    private String takePhotosUrl;

    public ImageChooseTools(Activity activity) {
    }

    public void doTakePhoto(Activity activity) {
        new File(DIR).mkdirs();
        // Named by the current time in milliseconds, so each call makes a new file, and the path
        // is recorded before the camera writes to it.
        takePhotosUrl = DIR + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotosUrl)));
        activity.startActivityForResult(intent, 116);
    }

    public void doGalleryPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 117);
    }

    /**
     * Path of the last camera photo.
     */
    public String getTakePhotosUrl() {
        // Null until doTakePhoto has been called on this instance.
        return takePhotosUrl;
    }

    /**
     * Path of a scaled copy of the last camera photo.
     */
    public String getTakePhotoScaleUrl() {
        return getPictureScaleUrl(takePhotosUrl);
    }

    /**
     * File path of the image picked in the gallery.
     */
    public static String getGalleryUrl(Activity activity, Intent data) {
        Uri uri = data.getData();
        // The URI's own path is the fallback when the query gives no cursor or no DATA value.
        String path = uri.getPath();
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Opens the crop screen; square crops to 300 x 300. The result carries the bitmap (return-data).
     */
    public static void doCropPhoto(Activity activity, String path, boolean square) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // Without square no aspect or size extras are set, so the crop is free-form.
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 118);
    }

    public Bitmap getCropBitmap(Intent data) {
        // Null when the crop result carries no data extra.
        return data.getParcelableExtra("data");
    }

    /**
     * Writes a copy of the picture, at most 1280 pixels on its longer side, and returns its path
     * (the original path if the picture cannot be read or the copy cannot be written).
     */
    public static String getPictureScaleUrl(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For example a 4000 x 3000 photo: 4000 and 2000 exceed 1280, 1000 does not, so
        // inSampleSize ends at 4 and the copy decodes at about 1000 x 750.
        options.inSampleSize = 1;
        // An unreadable file leaves outWidth and outHeight at -1, so the loop never runs and the
        // second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        new File(DIR).mkdirs();
        // The copy reuses the photo's file name with a scale_ prefix, so scaling the same file
        // again overwrites the earlier copy.
        String scalePath = DIR + "scale_" + new File(path).getName();
        saveJPGE_After(bitmap, 80, scalePath);
        // saveJPGE_After deletes the file on failure, so its absence here means the write failed.
        if (!new File(scalePath).exists()) {
            return path;
        }
        return scalePath;
    }

    public static void saveJPGE_After(Bitmap bitmap, int quality, String fileName) {
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            // Removing the file on either failure is what getPictureScaleUrl relies on to fall
            // back to the original path.
            if (!ok) {
                new File(fileName).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(fileName).delete();
        }
    }
}
