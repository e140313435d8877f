package unnamed;

/**
 * Command labels of the native list screen (SavedTextList): OK, back, cancel, help, save,
 * delete, reset.
 */
final class UiText {
    /**
     * Fixed order: index 0 is OK, up to 6 for reset, as the class comment lists.
     */
    public static String[] labels = { "OK", "Trở về", "Hủy", "Trợ giúp", "Lưu", "Xóa", "Đặt lại" };
}
