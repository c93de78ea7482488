/*
 * Turns an enqueued Retrofit call into a Play services Task, with an optional progress dialog
 * during the call and an alert dialog on failure. Both callbacks hide the progress dialog first,
 * then either complete the Task with the body or pass an ErrorException to fail. showProgress is
 * read when handleCall starts, and handleError only when a failure arrives.
 */
package com.game.wallpapers.data.retrofit

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.game.wallpapers.R
import com.game.wallpapers.data.entities.ErrorEntity
import com.game.wallpapers.data.exception.ErrorException
import com.game.wallpapers.utils.DialogFactory
import com.game.wallpapers.utils.DialogHelper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torvevex.lls.data.network.exception.NetworkException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseManager(val context: Context) {

    /**
     * Set by showProgress; hideProgress does nothing while it is still null, as when progress was
     * never shown.
     */
    private var mProgressDialog: DialogHelper? = null
    /**
     * Runs when the user taps Ok on the error dialog; if null, the tap just closes the dialog.
     */
    var onClickListener: DialogInterface.OnClickListener? = null

    var showProgress = true
    var handleError = true

    fun <T> handleCall(call: Call<T>): Task<T> {

        if (showProgress) {
            showProgress()
        }

        val taskSource = TaskCompletionSource<T>()

        call.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                hideProgress()

                if (response.isSuccessful) {
                    taskSource.setResult(response.body())
                } else {
                    // A 401 maps to AUTH_ERROR; any other unsuccessful code, such as 404 or 500,
                    // maps to SERVER_ERROR.
                    val error = ErrorException(
                        if (response.code() == 401) NetworkException.AUTH_ERROR else NetworkException.SERVER_ERROR
                    )
                    // The error body is kept when it holds an ErrorEntity.
                    error.result = try {
                        response.errorBody()?.let { Gson().fromJson(it.charStream(), ErrorEntity::class.java) }
                    } catch (ex: JsonParseException) {
                        // A body that is not valid JSON for ErrorEntity leaves result null, so
                        // showError falls back to the generic message.
                        null
                    }
                    fail(taskSource, error)
                }
            }

            override fun onFailure(call: Call<T>, ex: Throwable) {
                hideProgress()
                // Transport failures and converter parse errors arrive here; only
                // JsonParseException becomes JSON_ERROR, while anything else, such as a timeout,
                // becomes UNKNOWN_ERROR.
                fail(taskSource, ErrorException(
                    if (ex is JsonParseException) NetworkException.JSON_ERROR else NetworkException.UNKNOWN_ERROR
                ))
            }
        })

        return taskSource.task
    }

    /**
     * Shows the error dialog when handleError is on, then fails the Task.
     */
    private fun <T> fail(taskSource: TaskCompletionSource<T>, error: ErrorException) {
        if (handleError) {
            showError(error.result)
        }
        taskSource.setException(error)
    }

    private fun showError(error: ErrorEntity?) {
        var message: String? = null
        if (error != null) {
            // Only the first entry of errors is shown; a null or empty list, or a null message,
            // falls back to the generic string.
            if (error.errors != null && !error.errors!!.isEmpty()) {
                message = error.errors!![0].message
            }
        }
        if (message == null) {
            message = context.getString(R.string.error_something_went_wrong)
        }
        showError(message)
    }

    private fun showError(message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("Ok") { di, i ->
                if (onClickListener != null) onClickListener!!.onClick(di, i)
            }
            .show()
    }

    private fun showProgress() {
        mProgressDialog = DialogFactory.getProgressDialog(context)
        if (mProgressDialog != null) {
            mProgressDialog!!.show(true)
        }
    }

    private fun hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog!!.hide()
        }
    }
}
