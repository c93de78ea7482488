/*
 * Exercises ResponseManager's error paths: a sheet the server rejects, an HTTP 500 whose body has
 * no errors, and a refused connection. The first goes through the whole app via AndroidHost. The
 * other two call handleCall directly on a Retrofit call aimed at a local address, then wait on the
 * returned task.
 */
package com.game.wallpapers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.game.wallpapers.data.exception.ErrorException
import com.game.wallpapers.data.retrofit.MainWallService
import com.game.wallpapers.data.retrofit.ResponseManager
import com.game.wallpapers.data.retrofit.RetrofitFactory
import com.game.wallpapers.ui.activity.FullScreenViewActivity
import com.game.wallpapers.utils.DataParser
import com.sun.net.httpserver.HttpServer
import com.torvevex.lls.data.network.exception.NetworkException
import devicehost.AndroidHost
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResponseManagerTest {

    @Test
    fun serverErrorShowsItsMessageAndNoRows() {
        // Set before launch so that MainActivity's first request names a sheet the server lacks.
        DataParser.sheet = "Sheet9"
        try {
            val activity = AndroidHost.launch()
            assertTrue(AndroidHost.idleUntil { AndroidHost.errorMessage() != null })
            assertEquals("No sheet named 'Sheet9'", AndroidHost.errorMessage())
            // The progress dialog came first and is gone; the error dialog alone shows.
            assertEquals(2, ShadowDialog.getShownDialogs().size)
            assertEquals(listOf(ShadowDialog.getLatestDialog()), ShadowDialog.getShownDialogs().filter { it.isShowing })
            assertTrue(AndroidHost.rowNames(activity).isEmpty())
        } finally {
            // DataParser outlives the test, so the default sheet is put back even when an
            // assertion fails.
            DataParser.sheet = "Sheet1"
        }
    }

    @Test
    fun errorBodyWithoutErrorsShowsTheGenericText() {
        // Port 0 lets the OS pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(500, 14)
            exchange.responseBody.use { it.write("Internal error".toByteArray()) }
        }
        server.start()
        try {
            // Any AppCompat activity will do here, since it only hosts the error dialog.
            val activity = Robolectric.buildActivity(FullScreenViewActivity::class.java).setup().get()
            val manager = ResponseManager(activity)
            var clicked = false
            // The error dialog's positive button must call this listener.
            manager.onClickListener = DialogInterface.OnClickListener { _, _ -> clicked = true }
            val task = manager.handleCall(sheet1Call("http://localhost:${server.address.port}/"))
            assertTrue(AndroidHost.idleUntil { task.isComplete })

            val error = task.exception as ErrorException
            assertEquals(NetworkException.SERVER_ERROR, error.exception)
            // A failed response carries no parsed result.
            assertNull(error.result)
            assertEquals(activity.getString(R.string.error_something_went_wrong), AndroidHost.errorMessage())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(AndroidHost.idleUntil { clicked })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun failedConnectionFailsTheTaskWithoutDialogWhenErrorsAreNotHandled() {
        // Binds a socket and closes it at once, giving a port that nothing listens on, so the
        // connection is refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val activity = Robolectric.buildActivity(FullScreenViewActivity::class.java).setup().get()
        val manager = ResponseManager(activity)
        // With handling off, the failure is reported only through the task, as the null
        // errorMessage check confirms.
        manager.handleError = false
        val task = manager.handleCall(sheet1Call("http://localhost:$port/"))
        assertTrue(AndroidHost.idleUntil { task.isComplete })
        assertEquals(NetworkException.UNKNOWN_ERROR, (task.exception as ErrorException).exception)
        assertNull(AndroidHost.errorMessage())
    }

    /** A Sheet1 call through the client that carries AuthorizationInterceptor, to the given server. */
    private fun sheet1Call(baseUrl: String): retrofit2.Call<com.game.wallpapers.data.entities.TempEntity> {
        // The property is swapped only while the call is built, then restored, or cleared if it
        // was unset, so the URL that AndroidHost set is left untouched.
        val saved = System.getProperty("wallpapers.baseUrl")
        System.setProperty("wallpapers.baseUrl", baseUrl)
        try {
            return RetrofitFactory.getAccessRetrofit().create(MainWallService::class.java).getWallById("Sheet1")
        } finally {
            if (saved == null) System.clearProperty("wallpapers.baseUrl") else System.setProperty("wallpapers.baseUrl", saved)
        }
    }
}
