/*
 * Shows a camera preview on the layout's surface while the activity is resumed and passes each
 * preview frame to a ZXing QR reader. onResume opens the first back-facing camera, reads its
 * preview size once and starts the preview, with this activity receiving the frames. onPause
 * detaches the callback and releases the camera. Each frame is decoded using the saved size. The
 * first frame that yields text sets isRead, forwards that text and the incoming "balances" extra
 * to WithdrawActivity, and finishes this screen.
 */
package com.ea.vendinq.ui.withdraw

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.animation.AnimationUtils
import com.ea.vendinq.R
import com.ea.vendinq.databinding.ActivityScanQrCodeBinding
import com.ea.vendinq.ui.base.BaseActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Shows the camera preview and reads a QR code from its frames. The first code read opens
 * WithdrawActivity with it and the "balances" this screen was given.
 */
class ScanQRCodeActivity : BaseActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Set in onCreate; onResume reads its surface holder, so onCreate must run before it.
     */
    private lateinit var binding: ActivityScanQrCodeBinding
    /**
     * Non-null only between onResume and onPause; surfaceCreated uses it with ?. because the
     * surface can appear before the camera is open.
     */
    private var camera: Camera? = null
    /**
     * The frame array carries no dimensions, so decode needs this; onPreviewFrame skips frames
     * while it is null.
     */
    private var previewSize: Camera.Size? = null
    /**
     * Latches after the first decoded code, so frames still queued before finish() takes effect do
     * not start WithdrawActivity again; it is never reset.
     */
    private var isRead = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.scan_qr_code)
        binding = ActivityScanQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.barcodeLine.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scanner_animation))
        // surfaceCreated fires through this registration, which covers the order in which the
        // surface exists only after onResume has run.
        binding.cameraSurfaceView.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        camera = Camera.open().apply {
            // read once: getParameters() parses the camera's settings on every call
            previewSize = parameters.previewSize
            // surfaceCreated sets the same holder again, so whichever of the two comes second
            // connects the preview.
            setPreviewDisplay(binding.cameraSurfaceView.holder)
            setPreviewCallback(this@ScanQRCodeActivity)
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        camera?.apply {
            // The callback is cleared before stopping and releasing, so onPreviewFrame gets no
            // frame from a released camera.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        // With the field cleared, a surfaceCreated arriving after a pause does nothing until the
        // next onResume.
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera?.setPreviewDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    /**
     * Runs for every preview frame. It returns early while a code is already taken, while the size
     * is unknown, or when the frame has no readable code, so the next frame is tried.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (isRead) return
        val size = previewSize ?: return
        val qrCode = decode(data, size.width, size.height) ?: return
        isRead = true

        val intent = Intent(this, WithdrawActivity::class.java)
        intent.putExtra("qrCode", qrCode)
        // Passes the extra through unchanged; if the launching intent had none, it is null.
        intent.putExtra("balances", getIntent().getSerializableExtra("balances"))
        startActivity(intent)
        // Finishing removes the scanner from the back stack, so leaving WithdrawActivity does not
        // reopen the camera.
        finish()
    }

    /**
     * Reads a QR code from an NV21 frame's luminance plane; null when the frame holds none.
     */
    fun decode(data: ByteArray, width: Int, height: Int): String? {
        // The crop is the whole frame, unmirrored, and only the first width*height bytes are read
        // as luminance (307200 for 640x480).
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
