package tool.notes.memo.diary;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
