/*
 * Shows the splash layout, then opens HomeScreen after four seconds and closes itself. On API 23
 * and later it first asks for storage read and write permissions. The launch is scheduled at once
 * in onCreate when both are held, or from onRequestPermissionsResult once both are granted; a
 * refusal closes the splash without launching. Back cancels the pending launch before finishing.
 */
package ween.stories.hindistories;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class SplashActivity extends Activity {

    Handler handler = new Handler();

    /**
     * Posts launchRunnable with a 4000 ms delay on a handler built on the main thread; the same
     * Runnable object is needed so removeCallbacks can find and cancel it.
     */
    public void scheduleLaunch() {
        handler.postDelayed(launchRunnable, 4000);
    }

    Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, HomeScreen.class);
            startActivity(intent);
            finish();
        }
    };

    boolean checkPermissions(){
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Below API 23 permissions are granted at install time, so only newer versions need the
        // runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED){
                // Request code 201 must match the case in onRequestPermissionsResult, where the
                // launch continues after the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 201);

                return  false;
            }
        }

        return  true;
    }

    @Override
    public void onBackPressed() {
        try{
            handler.removeCallbacks(launchRunnable);
        }catch(Exception e){}
        finish();
    }

    @Override
    protected void onDestroy() {
        // A launch still pending is dropped, so a recreated splash does not open HomeScreen twice.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        if (checkPermissions()){
            scheduleLaunch();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 201:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    scheduleLaunch();
                }else{
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            default:{
                break;
            }
        }
    }
}
