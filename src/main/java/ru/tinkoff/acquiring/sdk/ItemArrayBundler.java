/*
 * Converts an array of BundleItem objects to and from an Android Bundle. toBundle stores the item
 * count, then Java-serializes the items one after another into a single byte array. fromBundle
 * reads the count back to size the array and reads exactly that many objects from the bytes. The
 * stream holds no terminator, so the stored count must match the number of objects written.
 */
package ru.tinkoff.acquiring.sdk;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class ItemArrayBundler implements BundleConverter<BundleItem[]> {

    private static final String DATA = "data";
    private static final String COUNT = "count";

    private byte[] serialize(BundleItem[] object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            try {
                out = new ObjectOutputStream(bos);
                for (BundleItem anObject : object) {
                    out.writeObject(anObject);
                }
                return bos.toByteArray();
            } catch (IOException e) {
                ErrorUtils.handle(e);
                return null;
            }
        } finally {
            StreamCloser.close(bos, out);
        }
    }

    @Override
    public BundleItem[] fromBundle(Bundle bundle) {
        if (bundle == null) {
            return new BundleItem[0];
        }
        // A bundle with no count key yields 0, so it decodes as an empty array.
        int count = bundle.getInt(COUNT, 0);
        if (count == 0) {
            return new BundleItem[0];
        }
        byte[] serialized = bundle.getByteArray(DATA);
        // deserialize fills this array in place; if ErrorUtils.handle returns after a read error,
        // the slots not yet read stay null.
        BundleItem[] items = new BundleItem[count];
        deserialize(items, serialized);
        return items;
    }

    @Override
    public Bundle toBundle(BundleItem[] deserialized) {
        if (deserialized == null) {
            // A null bundle passed to fromBundle gives an empty array, so null does not survive a
            // round trip.
            return null;
        }
        Bundle bundle = new Bundle();
        int count = deserialized.length;
        bundle.putInt(COUNT, count);
        // An empty array stores only a count of 0 and no data, which fromBundle accepts because it
        // returns before reading data.
        if (count > 0) {
            bundle.putByteArray(DATA, serialize(deserialized));
        }
        return bundle;
    }

    private void deserialize(BundleItem[] result, byte[] data) {
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(bis);
            for (int i = 0; i < result.length; i++) {
                result[i] = (BundleItem) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            ErrorUtils.handle(e);
        } finally {
            StreamCloser.close(bis, in);
        }
    }
}
