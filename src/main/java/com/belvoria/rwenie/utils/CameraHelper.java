package com.belvoria.rwenie.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class CameraHelper {
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public String outputPath;

    public CameraHelper(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        setupCamera();
    }

    public static String getOutputPath(CameraHelper helper) {
        return helper.outputPath;
    }

    public final void setupCamera() {
        if (surfaceView == null) {
            throw new NullPointerException("surfaceView is null");
        }

        surfaceHolder = surfaceView.getHolder();

        int cameraId = findCameraId(true);

        camera = Camera.open(cameraId);

        try {
            camera.setPreviewDisplay(surfaceHolder);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            camera.setDisplayOrientation(90);

            int bestPreviewWidth = 0;
            int bestPreviewHeight = 0;
            int maxPreviewSize = 0;
            int previewSize = 0;

            int bestPictureWidth = 0;
            int bestPictureHeight = 0;
            int maxpictureSize = 0;
            int pictureSize = 0;

            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

            // smallest supported preview size
            for (Camera.Size size : previewSizes) {
                previewSize = size.height * size.width;
                if (maxPreviewSize == 0 || previewSize < maxPreviewSize) {
                    bestPreviewWidth = size.width;
                    bestPreviewHeight = size.height;
                    maxPreviewSize = previewSize;
                }
            }

            // largest supported picture size
            for (Camera.Size size : pictureSizes) {
                pictureSize = size.height * size.width;
                if (maxpictureSize == 0 || pictureSize > maxpictureSize) {
                    bestPictureWidth = size.width;
                    bestPictureHeight = size.height;
                    maxpictureSize = pictureSize;
                }
            }

            parameters.setPreviewSize(bestPreviewWidth, bestPreviewHeight);
            parameters.setPictureSize(bestPictureWidth, bestPictureHeight);
            camera.setParameters(parameters);
        } catch (IOException e) {
            camera.release();
            camera = null;
        }
    }

    public final int findCameraId(boolean isFront) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (isFront) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return i;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return i;
                }
            }
        }

        return -1;
    }

    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.stopPreview();

            SavePictureTask task = new SavePictureTask();
            task.execute(data);
        }
    };

    public class SavePictureTask extends AsyncTask<byte[], String, String> {

        @Override
        public String doInBackground(byte[]... data) {
            Bitmap realImage = BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
            Bitmap bitmap = rotateBitmap(realImage, -90);
            String timeStamp = DateFormat.format("yyyyMMddhhmmss", new Date()).toString();
            String filename = timeStamp + ".jpg";
            File file = null;
            if ("".equals(outputPath)) {
                file = new File(Environment.getExternalStorageDirectory() + "/images/" + filename);
            } else {
                file = new File(outputPath);
            }
            File fileFolder = file.getParentFile();
            if (!fileFolder.exists()) {
                fileFolder.mkdir();
            }

            try {
                ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bStream);
                byte[] mCurrentPhotoPathBytes = bStream.toByteArray();

                FileOutputStream fileOutputStream = null;

                fileOutputStream = new FileOutputStream(file.getPath());
                fileOutputStream.write(mCurrentPhotoPathBytes);
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public void takePicture(String path) {
        outputPath = path;
        camera.startPreview();
        camera.takePicture(null, null, pictureCallback);
    }

    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        surfaceView = null;
        surfaceHolder = null;
    }

}
