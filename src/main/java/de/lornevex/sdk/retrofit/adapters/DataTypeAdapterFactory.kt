/*
 * Wraps Gson's adapter for every type so that a JSON object with a "data" key is read from that
 * key's value instead; writing goes unchanged to the normal adapter.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DataTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // Returns the adapter Gson would use without this factory, which keeps the wrapper from
        // calling itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(input: JsonReader): T {
                // Read the entire input stream as an element
                var jsonElement = elementAdapter.read(input)
                // Example: {"data":{"id":1}} reaches the delegate as {"id":1}, while {"id":1} or
                // an array passes through unchanged.
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    // Unwrap the data field.
                    if (jsonObject.has("data")) {
                        jsonElement = jsonObject.get("data")
                    }
                }
                // Read the element into the delegate adapter
                return delegate.fromJsonTree(jsonElement)
            }
        }.nullSafe()
    }
}
