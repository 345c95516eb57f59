/*
 * Persists purchase processes as files under path. Each process id gets its state as
 * Base64-encoded Gson JSON and its insurance policy as plain UTF-8 JSON, and the last process id
 * goes into one shared file. Process-state and last-id operations hold PROCESS_LOCK, while policy
 * operations hold POLICY_LOCK, so the two groups never block each other. Every path goes through
 * getFile, which creates missing directories and an empty file, so reading an unknown id finds
 * empty content rather than a missing file.
 */
package ru.tinkoff.tisdk.common

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

import org.apache.commons.io.FileUtils

import ru.tinkoff.tisdk.BuyingOsagoProcessImpl
import ru.tinkoff.tisdk.InsurancePolicy
import ru.tinkoff.tisdk.RestorationManager
import ru.tinkoff.tisdk.photosdocuments.PhotoDirManager
import ru.tinkoff.tisdk.utils.isEmpty

class RestorationManagerImpl(
    private val path: String,
    private val photoDirManager: PhotoDirManager
) : RestorationManager {
    private val gson: Gson by lazy { Gson() }

    /**
     * The state is written before the id, and both writes happen under one lock. A caller taking
     * PROCESS_LOCK therefore never sees the new last id while its state write is still in
     * progress.
     */
    override fun saveProcessState(processId: String, state: BuyingOsagoProcessImpl.State) {
        synchronized(PROCESS_LOCK) {
            writeStateProcess(processId, state)
            writeProcessId(processId)
        }
    }

    /**
     * An id that was never saved gets an empty file from getFile, and the empty-bytes check
     * returns null for it. Otherwise the bytes are Base64-decoded back into the JSON that
     * writeStateProcess stored.
     */
    override fun getProcessState(processId: String): BuyingOsagoProcessImpl.State? {
        synchronized(PROCESS_LOCK) {
            val bytesFromFile = getFile(getFileNameBuyingProcess(processId)).readBytes()
            if (bytesFromFile.isNotEmpty()) {
                val decode = Base64.decode(bytesFromFile, Base64.DEFAULT)
                val json = String(decode, Charsets.UTF_8)
                val type = object : TypeToken<BuyingOsagoProcessImpl.State>() {}.type
                return gson.fromJson(json, type)
            }
            return null
        }
    }

    @Throws(IOException::class)
    override fun getLastOsagoProcessId(): String? {
        synchronized(PROCESS_LOCK) {
            return readProcessId()
        }
    }

    @Throws(IOException::class)
    override fun getInsurancePolicy(processId: String): InsurancePolicy {
        synchronized(POLICY_LOCK) {
            val file = getFile(getFileNameInsurancePolicy(processId))
            val inputStream = FileInputStream(file)
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            reader.use {
                val json = it.readText()
                val type = object : TypeToken<InsurancePolicy>() {}.type
                return gson.fromJson(json, type)
            }
        }
    }

    override fun saveInsurancePolicy(processId: String, insurancePolicy: InsurancePolicy) {
        synchronized(POLICY_LOCK) {
            val file = getFile(getFileNameInsurancePolicy(processId))
            // FileOutputStream truncates any earlier policy stored for this id, so each save
            // replaces it completely.
            val outputStream = FileOutputStream(file)
            val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
            writer.use { it.write(gson.toJson(insurancePolicy)) }
        }
    }

    override fun saveLastOsagoProcessId(processId: String) {
        synchronized(PROCESS_LOCK) {
            writeProcessId(processId)
        }
    }

    /**
     * processId is not used here; the clean covers whatever photoDirManager manages.
     */
    override fun clearSavedPhotos(processId: String) {
        photoDirManager.clean()
    }

    @Throws(IOException::class)
    override fun removeProcessState(processId: String) {
        synchronized(PROCESS_LOCK) {
            // getFile creates the file if it is absent, so forceDelete always finds a file to
            // remove, even for an id that was never saved.
            FileUtils.forceDelete(getFile(getFileNameBuyingProcess(processId)))
        }
    }

    @Throws(IOException::class)
    override fun removeInsurancePolicy(processId: String) {
        synchronized(POLICY_LOCK) {
            FileUtils.forceDelete(getFile(getFileNameInsurancePolicy(processId)))
        }
    }

    private fun getFile(fileName: String): File {
        val file = File("$path/$fileName")
        FileUtils.forceMkdirParent(file)
        if (!file.exists()) file.createNewFile()
        return file
    }

    private fun getFileNameBuyingProcess(processId: String): String {
        // For processId "42" this gives "process_42", and the policy name below gives
        // "insurance_policy_42".
        return String.format("%s_%s", FILE_NAME_PROCESS_STATE, processId)
    }

    private fun getFileNameInsurancePolicy(processId: String): String {
        return String.format("%s_%s", FILE_NAME_INSURANCE_POLICY, processId)
    }

    @Throws(IOException::class)
    private fun readProcessId(): String? {
        // Returns null both for a newly created empty file and for any text that isEmpty rejects.
        val file = getFile(FILE_NAME_PROCESS_ID)
        if (file.exists()) {
            val processId = FileUtils.readFileToString(file, ENCODING)
            if (!isEmpty(processId)) return processId
        }
        return null
    }

    private fun writeProcessId(processId: String) {
        FileUtils.writeStringToFile(getFile(FILE_NAME_PROCESS_ID), processId, ENCODING)
    }

    private fun writeStateProcess(processId: String, state: BuyingOsagoProcessImpl.State) {
        val file = getFile(getFileNameBuyingProcess(processId))
        val stateJson = gson.toJson(state)
        // Base64.DEFAULT may insert line breaks into the output; getProcessState decodes with the
        // same flag, which accepts them.
        val base64Encode = Base64.encode(stateJson.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        file.writeBytes(base64Encode)
    }

    private companion object {
        private const val ENCODING = "UTF-8"

        private const val FILE_NAME_PROCESS_STATE = "process"
        private const val FILE_NAME_PROCESS_ID = "process_id"
        private const val FILE_NAME_INSURANCE_POLICY = "insurance_policy"

        /**
         * The locks live in the companion object, so every instance in the process shares them,
         * whatever its path.
         */
        private val PROCESS_LOCK = Any()
        private val POLICY_LOCK = Any()
    }
}
