/*
 * Builds a map node from putElement calls that alternate between key and value. expectingKey flips
 * on each accepted call, the key's text waits in pendingKey, and the next element is stored under
 * it in elements. getResult wraps elements in a p3.x.
 */
package app.json;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class JsonMapEncoder extends TreeEncoderBase {
    public boolean expectingKey = true;
    public String pendingKey;

    @Override
    public p3.k_2 getResult() {
        return new p3.x((Map) this.elements);
    }

    @Override
    public void putElement(String key, p3.k_2 element) {
        f2.a_2.i0(key, "key");
        f2.a_2.i0(element, "element");
        // A key must be a p3.b0_2; p3.x and p3.e elements throw distinct errors, and any other
        // type throws a third.
        if (this.expectingKey) {
            if (!(element instanceof p3.b0_2)) {
                if (element instanceof p3.x) {
                    throw t3.a_2.J(p3.z.b);
                } else if (element instanceof p3.e) {
                    throw t3.a_2.J(p3.g_2.b);
                } else {
                    throw new com.airbnb.lottie.parser.moshi.a_2();
                }
            } else {
                this.pendingKey = ((p3.b0_2) element).a();
                this.expectingKey = false;
            }
        } else {
            Map<String, Object> map = (Map) this.elements;
            String tag = this.pendingKey;
            // A value with no pending key calls f2.a_2.q1 and then throws.
            if (tag == null) {
                f2.a_2.q1("tag");
                throw null;
            } else {
                map.put(tag, element);
                this.expectingKey = true;
            }
        }
    }

    public JsonMapEncoder(p3.c_2 json, Function1 nodeConsumer, int mode) {
        super(json, nodeConsumer, mode);
    }
}
