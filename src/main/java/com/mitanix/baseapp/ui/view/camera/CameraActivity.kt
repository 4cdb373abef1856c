package com.mitanix.baseapp.ui.view.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Takes one photo into the uri given as [MediaStore.EXTRA_OUTPUT] with the device's camera app and
 * returns its result; "extra_force_front_camera" asks for the front camera.
 */
class CameraActivity : AppCompatActivity() {

    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(if (result.resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return

        @Suppress("DEPRECATION")
        val outputUri: Uri? = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            outputUri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
            if (intent.getBooleanExtra(EXTRA_FORCE_FRONT_CAMERA, false)) {
                putExtra(EXTRA_CAMERA_FACING, 1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) putExtra(EXTRA_USE_FRONT_CAMERA, true)
            }
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        if (captureIntent.resolveActivity(packageManager) != null) {
            takePicture.launch(captureIntent)
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val EXTRA_FORCE_FRONT_CAMERA = "extra_force_front_camera"
        private const val EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING"
        private const val EXTRA_USE_FRONT_CAMERA = "android.intent.extra.USE_FRONT_CAMERA"
    }
}
