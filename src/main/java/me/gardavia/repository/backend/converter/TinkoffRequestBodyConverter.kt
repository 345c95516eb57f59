/*
 * Writes a request value as JSON through its Gson adapter into an in-memory UTF-8 buffer, then
 * wraps those bytes as a JSON request body.
 */
package me.gardavia.repository.backend.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class TinkoffRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        /**
         * The media type and charset are created once and shared by every instance.
         */
        private val mediaType = MediaType.parse("application/json; charset=UTF-8")
        private val charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T?): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), charset)
        val jsonWriter = gson.newJsonWriter(writer)

        adapter.write(jsonWriter, value)
        // Closing flushes the stream writer into the buffer. Reading the bytes before this step
        // could miss output still held by the writer.
        jsonWriter.close()

        return RequestBody.create(mediaType, buffer.readByteString())
    }
}
