package top.zibin.luban;

/** Stand-in for Luban's filter (Luban is not served here): true when a path is to be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
