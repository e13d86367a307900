/*
 * Decodes a map by walking a value's keys as alternating key and value elements. The keys are
 * copied into a list once in the constructor, and elementsCount is twice the key count. position
 * advances one step per decodeElementIndex call. getElement chooses by the parity of position:
 * even positions pass the key name to p3.l_2.b, and odd positions pass it with jsonObject to x.O0.
 */
package app.json;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonMapDecoder extends DisclaimerHolder {
    public final p3.x jsonObject;
    public final List keys;
    public final int elementsCount;
    public int position;

    public JsonMapDecoder(p3.c_2 json, p3.x value) {
        super(json, value, null, null);
        f2.a_2.i0(json, "json");
        f2.a_2.i0(value, "value");
        this.jsonObject = value;
        this.keys = kotlin.collections.n_2.F1(value.a.keySet());
        this.elementsCount = this.keys.size() * 2;
        // Starting at -1 makes the first decodeElementIndex call return 0.
        this.position = -1;
    }

    @Override
    public String elementName(SerialDescriptor descriptor, int index) {
        f2.a_2.i0(descriptor, "descriptor");
        // keys and values alternate, so each pair of indices shares one key
        int mapKeyIndex = index / 2;
        return (String) this.keys.get(mapKeyIndex);
    }

    @Override
    public p3.k_2 getElement(String tag) {
        f2.a_2.i0(tag, "tag");
        return this.position % 2 == 0 ? p3.l_2.b(tag) : (p3.k_2) kotlin.collections.x.O0(tag, this.jsonObject);
    }

    @Override
    public p3.k_2 currentNode() {
        return this.jsonObject;
    }

    @Override
    public p3.x getJsonObject() {
        return this.jsonObject;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        f2.a_2.i0(descriptor, "descriptor");
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        f2.a_2.i0(descriptor, "descriptor");
        // With 3 keys elementsCount is 6, so calls return 0 through 5 and the next returns -1,
        // which tells kotlinx.serialization that decoding is done.
        if (this.position < this.elementsCount - 1) {
            ++this.position;
            return this.position;
        } else {
            return -1;
        }
    }
}
