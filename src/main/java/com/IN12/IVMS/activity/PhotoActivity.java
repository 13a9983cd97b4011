/*
 * Gets a picture from the camera or the gallery, lets the user crop it freely in a uCrop view, and
 * returns the saved crop path to the caller. A mode extra of 1 or 2 starts the camera or gallery
 * flow at once. Otherwise each button records m_mode and requests permissions, and the grant
 * callback starts the matching flow. onActivityResult decodes the picture, may rotate it on
 * Samsung devices, and overwrites photo.jpg with it. It then shows that file with a cache file as
 * the crop output. Confirming copies the crop to a timestamped file and finishes with result code
 * 4 and a photoPath extra.
 */
package com.IN12.IVMS.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.IN12.IVMS.R;
import com.IN12.IVMS.base.MyApplication;
import com.IN12.IVMS.utils.FileUtils;
import com.IN12.IVMS.utils.PermissionUtils;
import com.IN12.IVMS.utils.PhotoUtils;
import com.IN12.IVMS.utils.RealPathFromUriUtils;
import com.IN12.IVMS.utils.UIUtils;
import com.igexin.sdk.PushManager;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;

/**
 * Every bound view and all listener wiring depend on ButterKnife.bind running in onCreate before
 * initViewListener.
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.photo_back)
    ImageView photo_back;
    @BindView(R.id.photo_img)
    ImageView photo_img;
    @BindView(R.id.take_picture_img)
    ImageView take_picture_img;
    @BindView(R.id.cropImageView)
    UCropView mUCropView;
    @BindView(R.id.crop_back)
    LinearLayout crop_back;
    @BindView(R.id.crop_ok)
    TextView crop_ok;
    @BindView(R.id.crop_back_tv)
    TextView crop_back_tv;
    @BindView(R.id.take_photo_img_layout)
    LinearLayout take_photo_img_layout;
    @BindView(R.id.crop_layout)
    LinearLayout crop_layout;
    @BindView(R.id.photo_title)
    TextView photo_title;
    @BindView(R.id.photo_tv)
    TextView photo_tv;
    @BindView(R.id.take_picture_tv)
    TextView take_picture_tv;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    private String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Built at construction from the external storage root and the package name; onCreate creates
     * both directories before any photo is written.
     */
    private  String takePhotoPath=Environment.getExternalStorageDirectory().toString()+"/"+MyApplication.getContext().getPackageName() +"/TakePhoto/";
    private  String cropPhotoPath= Environment.getExternalStorageDirectory().toString()+"/"+MyApplication.getContext().getPackageName() + "/CropPhoto/";
    /**
     * The capture target and gallery copy share this single file, so each new picture overwrites
     * the last one; fileCropPath is set only when a crop is copied out.
     */
    private File photoFile=new File(takePhotoPath + "/photo.jpg"),fileCropPath;

    /**
     * 打开相册的请求码
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * 调用照相机的请求码
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * 结果
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Set by setPhotoUri before the camera or gallery starts; it points at photoFile and is later
     * used as the crop input.
     */
    private Uri photoImaUri;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Only a starting value: processOptions sets it to 20 before each image is loaded, so crops
     * are saved as JPEG at quality 20.
     */
    private int mCompressQuality = 90;
    /**
     * -1 means no button has been pressed, so a grant callback that arrives then starts nothing.
     */
    private int m_mode=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        Intent intent=getIntent();
        // A missing extra gives 0, which starts neither flow and leaves the two buttons to choose
        // one.
        int mode=intent.getIntExtra("mode",0);
        ButterKnife.bind(this);
        initViewListener();
        FileUtils.createDirs(takePhotoPath);
        FileUtils.createDirs(cropPhotoPath);
        // Must run before any image is loaded, because setImageData uses mOverlayView and the load
        // listener attached here.
        initiateRootViews();
        if(mode==1){
            takePicture();
        }else if(mode==2){
            setPhotoUri();
            PhotoUtils.openPic(PhotoActivity.this, CODE_GALLERY_REQUEST);
        }
        photo_title.setText(UIUtils.getString(R.string.TK_PersonPhoto));
        crop_back_tv.setText(UIUtils.getString(R.string.TK_Cancel));
        crop_ok.setText(UIUtils.getString(R.string.TK_ScreenShot));
    }
    private void initiateRootViews() {
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(mImageListener);
        photo_tv.setText(UIUtils.getString(R.string.TK_Album));
        take_picture_tv.setText(UIUtils.getString(R.string.TK_TakePhoto));
    }
    /**
     * listener for views
     */
    private void initViewListener() {
        photo_back.setOnClickListener(this);
        take_picture_img.setOnClickListener(this);
        photo_img.setOnClickListener(this);
        crop_back.setOnClickListener(this);
        crop_ok.setOnClickListener(this);
    }
    /**
     * Finishes the activity when either URI is null or uCrop rejects the input, so a bad picture
     * never leaves an empty crop screen.
     */
    private void setImageData(Uri inputUri,Uri outputUri) {
        processOptions();
            if (inputUri != null && outputUri != null) {
                try {
                    mGestureCropImageView.setImageUri(inputUri, outputUri);
                } catch (Exception e) {
                    finish();
                }
            } else {
                finish();
            }

    }
    private void processOptions() {
        // Crop image view options
        mCompressFormat = DEFAULT_COMPRESS_FORMAT;
        mCompressQuality = 20;
        mOverlayView.setFreestyleCropEnabled(true);
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the image is decoded; a load
            // failure closes the activity instead.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            finish();
        }

    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture_img:
                m_mode=1;
                // Records the chosen flow before requesting permissions, because the grant
                // callback reads m_mode to decide what to open.
                PermissionUtils.requestMultiPermissions(this, mPermissionGrant, requestPermissions);
                break;
            case R.id.photo_img:
                m_mode=2;
                PermissionUtils.requestMultiPermissions(this, mPermissionGrant, requestPermissions);
                break;
            case R.id.photo_back:
                finish();
                break;
            case R.id.crop_back:
                finish();

                break;
            case R.id.crop_ok:
                // uCrop writes the cropped bitmap to the output URI given in showImg, the cache
                // file cropCach.jpg, and then calls back with that URI.
                mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality,
                        new BitmapCropCallback() {
                            @Override
                            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                                try {
                                    copyFileToDownloads(resultUri);
                                    // The result and path are set only if the copy exists; finish
                                    // runs either way, unless the copy threw, in which case the
                                    // catch keeps the activity open.
                                    if(fileCropPath!=null&&fileCropPath.exists()){
                                        Intent intent=new Intent();
                                        intent.putExtra("photoPath",fileCropPath.getAbsolutePath());
                                        setResult(4,intent);

                                    }
                                        finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onCropFailure(@NonNull Throwable t) {
                            }
                        });
                break;
            default:
                break;
        }
    }
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Reached after the permissions are granted; it repeats the same start logic that
            // onCreate uses for modes 1 and 2.
            if(m_mode==1){
                takePicture();
            }else if(m_mode==2){
                setPhotoUri();
                PhotoUtils.openPic(PhotoActivity.this, CODE_GALLERY_REQUEST);
            }

        }
    };
    //拍照获取图片
    private void takePicture() {
        // Without external storage nothing happens, and the camera is not started.
        if (PhotoUtils.hasSdcard()) {
            setPhotoUri();
            PhotoUtils.takePicture(PhotoActivity.this, photoImaUri, CODE_CAMERA_REQUEST);
        }
    }
    /**
     * Names the copy by the current epoch milliseconds, so each crop gets a new file in
     * cropPhotoPath. The source is read through croppedFileUri.getPath(), so the URI must be a
     * file URI.
     */
    private void copyFileToDownloads(Uri croppedFileUri) throws Exception {
        long date = Calendar.getInstance().getTime().getTime();
        fileCropPath = new File(cropPhotoPath + date+ ".jpg");

        FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
        FileOutputStream outStream = new FileOutputStream(fileCropPath);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        // Copies the whole source channel from offset 0 into the new file.
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the activity stays on the picker screen.
        if (resultCode == RESULT_OK) {
            Uri uri;
            Bitmap bitmap;
            // The fixed cache file that receives uCrop's output; each crop overwrites it before
            // the copy.
            uri=Uri.fromFile(new File(getCacheDir(), "cropCach.jpg"));
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://相册获取
                    //剪切图片
                    try {
                        Uri selectedImgUri=data.getData();
                        if(selectedImgUri!=null){
                            bitmap=PhotoUtils.getBitmapFormUri(this,selectedImgUri);
                            // On Samsung devices the picture's EXIF degree, read from its real
                            // path, is applied only when it is above 0; for example, 90 rotates
                            // the bitmap a quarter turn.
                            if(Build.BRAND.contains("samsung")){
                                String realPathFromUri = RealPathFromUriUtils.getRealPathFromUri(PhotoActivity.this, selectedImgUri);
                                int degree = RealPathFromUriUtils.readPictureDegree(realPathFromUri);
                                if (degree > 0) {
                                    bitmap = RealPathFromUriUtils.rotaingImageView(degree, bitmap);
                                }
                            }
                            // The gallery picture is saved over photo.jpg, so the crop input is
                            // always photoFile through photoImaUri, not the gallery URI.
                            PhotoUtils.saveCropImage(bitmap,takePhotoPath,"photo.jpg");
                            if (photoImaUri != null) {
                                showImg(photoImaUri,uri);
                            } else {
                                Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
                            }
                            // Freed after saving, because only the saved file is used from here
                            // on.
                            bitmap.recycle();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍照修改头像
                    try {
                            RealPathFromUriUtils.getRealPathFromUri(this, photoImaUri);
                            // The camera has written its full picture to photoImaUri, which is
                            // decoded here from that URI.
                            bitmap=PhotoUtils.getBitmapFormUri(this, photoImaUri);
                            // On Samsung the camera picture is always turned 90 degrees, whatever
                            // its EXIF says, before it is saved back over photo.jpg.
                            if(Build.BRAND.contains("samsung")){
                                Matrix matrix = new Matrix();
                                matrix.postRotate(90);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                            PhotoUtils.saveCropImage(bitmap,takePhotoPath,"photo.jpg");
                            if (photoImaUri != null&&uri!=null) {
                                showImg(photoImaUri,uri);
                            } else {
                                Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
                            }
                        bitmap.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private void setPhotoUri(){
        photoImaUri = Uri.fromFile(photoFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoImaUri = FileProvider.getUriForFile(PhotoActivity.this, MyApplication.getContext().getPackageName() + ".fileprovider", photoFile);
        }
    }
    private void showImg(Uri inputUri,Uri outPutUri){
        try {
            take_photo_img_layout.setVisibility(View.GONE);
            crop_layout.setVisibility(View.VISIBLE);
            setImageData(inputUri,outPutUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Push is off while this screen is in the foreground and is turned on again when it
        // pauses.
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }

    @Override
    protected void onPause() {
        super.onPause();

        PushManager.getInstance().turnOnPush(MyApplication.getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Push is turned off again here, after the pause that came before destroy turned it on.
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }
}
