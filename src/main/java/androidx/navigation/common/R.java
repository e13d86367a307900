package androidx.navigation.common;

public final class R {

    public static final class attr {
    }

    public static final class styleable {
        public static final int[] a = {16842960, 2130903444, 2130903498, 2130903510, 2130903700, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904047};
        public static final int[] b = {16842755, 16843245, 2130903104, 2130903964};
        public static final int[] c = {16844014, 2130903042, 2130903895, 2130904385};
        public static final int[] d = {2130904162};
        public static final int[] e = {16842753, 16842960, 2130904054};
    }
}
