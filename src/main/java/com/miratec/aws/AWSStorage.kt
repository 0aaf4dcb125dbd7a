package com.miratec.aws

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.PutObjectRequest
import com.miratec.base.MiratecHost
import com.miratec.mmkv.DefaultMMKVManager
import java.io.File
import kotlin.concurrent.thread

/**
 * Uploads files to the backend's S3 storage, with the credentials the backend hands out.
 * Server contract: `PUT https://<host>/s3/<bucket>/<key>` (V4-signed, the file as plain body) stores the file at that URL; <host> is the `host` setting.
 */
object AWSStorage {
    private const val BUCKET = "calrovik"

    /** A new key under [prefix] for the user's file at [path]: `<prefix><userId>/<time>.<extension>`. */
    fun generateUploadKey(prefix: String, userId: Int, path: String): String =
        "$prefix$userId/${System.currentTimeMillis()}.${File(path).extension}"

    /**
     * Uploads [file] under the key [path] on a thread of its own, then calls [callback] with true
     * and the file's URL, or false and the error; [progressCallback] gets the bytes sent and the total.
     */
    fun uploadFile(
        context: Context,
        file: File,
        path: String,
        encryptedKey: String,
        encryptedSecret: String,
        callback: (Boolean, String) -> Unit,
        progressCallback: ((Long, Long) -> Unit)?
    ) {
        thread {
            try {
                val client = AmazonS3Client(
                    BasicAWSCredentials(encryptedKey, encryptedSecret), Region.getRegion(Regions.US_EAST_1),
                    // The plain V4 signer sends the file as it is; the S3 one would send it in signed chunks.
                    ClientConfiguration().apply { signerOverride = "AWS4SignerType" }
                )
                client.setEndpoint("https://${DefaultMMKVManager.INSTANCE.getString("host", MiratecHost.RELEASE.host)}/s3")
                client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                var sent = 0L
                client.putObject(PutObjectRequest(BUCKET, path, file).withGeneralProgressListener {
                    sent += it.bytesTransferred
                    progressCallback?.invoke(sent, file.length())
                })
                callback(true, client.getUrl(BUCKET, path).toString())
            } catch (e: Exception) {
                callback(false, e.toString())
            }
        }
    }
}
