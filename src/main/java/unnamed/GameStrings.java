/*
 * Holds the game's visible texts and a few resource paths as static strings, so screens read them
 * by field and none are loaded at run time. The TEXT_ fields are final constants, while the other
 * fields are public and can be reassigned. reloadAll does nothing, so any text changed at run time
 * keeps its new value until the game restarts. Several labels start or end with a space because
 * they are joined to a number or a name.
 */
package unnamed;

/**
 * The game's visible texts: labels, prompts and messages.
 */
public final class GameStrings {
    /**
     * Being static final String literals, these are compile-time constants that javac copies into
     * each class that reads them, so changing one needs those classes recompiled too, not just
     * this file.
     */
    public static final String TEXT_EXIT_GAME = "Thoát game?";
    public static final String TEXT_LOADING = "Đang tải...";
    public static final String TEXT_MENU = "Menu";
    public static final String TEXT_REGISTER = "Đăng ký";
    public static final String TEXT_SUBMIT = "Đăng nhập";
    public static final String TEXT_REMEMBER = "Nhớ";
    public static final String TEXT_REMEMBER_CHECKED = "Đã nhớ";
    public static final String TEXT_EXIT_CONFIRM = "Thoát và quên mật khẩu?";
    public static final String TEXT_NAME_PROMPT = "Nhập tên nhân vật:";
    public static final String TEXT_NAME_CONFIRM = "Đồng ý";
    public static final String TEXT_NAME_LATER = "Để sau";
    public static final String TEXT_NAME_TITLE = "Đổi tên";
    public static final String TEXT_CONNECTING = "Đang kết nối...";
    public static final String TEXT_RESET_DONE = "Đã xóa dữ liệu. ";
    public static final String TEXT_CLEAR_DATA = "Xóa dữ liệu";
    public static final String TEXT_CLOSE = "Thoát";
    public static final String TEXT_RENAME = "Đổi tên";
    public static final String TEXT_PROMO = "Khuyến mãi";
    public static final String TEXT_ABOUT = "Giới thiệu";
    public static final String TEXT_SETTINGS = "Cài đặt";
    public static final String TEXT_HOTLINE = "Hotline";
    public static final String TEXT_YES = "Có";
    public static final String TEXT_NO = "Không";
    public static final String TEXT_LATER = "Để sau";
    public static final String TEXT_CONFIRM_REGISTER = "Đăng ký tài khoản này?";
    public static final String TEXT_REFERRAL_CODE = "Mã giới thiệu:";
    public static final String TEXT_CONFIRM_SEND = "Gửi";
    public static final String TEXT_ERROR = "Có lỗi, hãy thử lại.";
    public static final String TEXT_LOGIN_LABEL = "Tên";
    public static final String TEXT_PASSWORD_LABEL = "Mật khẩu";
    public static final String TEXT_REENTER_LABEL = "Nhập lại";
    /**
     * The final modifier only fixes the array reference; its four elements can still be replaced.
     * A message is picked by index, so reordering the array changes which message an index shows.
     */
    public static final String[] ERRORS = { "Chưa nhập tên.", "Chưa nhập mật khẩu.", "Chưa nhập lại mật khẩu.", "Hai mật khẩu khác nhau." };

    /**
     * These fields are not final, so readers fetch the current value at run time, and an
     * assignment anywhere changes what every later screen shows.
     */
    public static String labelOk = "OK";
    public static String labelCancel = "Hủy";
    public static String labelBack = "Trở về";
    public static String labelClose = "Đóng";
    public static String labelSelect = "Chọn";
    public static String labelDelete = "Xóa";
    public static String msgSent = "Đã gửi tin nhắn.";
    public static String msgFailed = "Gửi tin nhắn thất bại.";
    public static String connectFailed = "Không kết nối được máy chủ.";
    public static String connectionLost = "Mất kết nối với máy chủ.";

    /**
     * These are resource paths, not shown text, though kept with the labels; each begins with a
     * slash and names a folder or pack.
     */
    public static String imagePack = "/pack";
    public static String itemImageFolder = "/items";
    public static String chatLabel = "Chat";
    public static String sendLabel = "Gửi";
    /**
     * The trailing space separates the label from what is appended, so areaLabel + 3 gives the
     * label, a space, then 3.
     */
    public static String areaLabel = "Khu ";
    public static String selectedLabel = "Đã chọn ";
    public static String clanLabel = "Bang hội";
    public static String stageLabel = "Màn";
    public static String homeMessage = "Bạn đang ở nhà.";
    public static String resetMessage = "Trò chơi đã được khởi động lại.";
    public static String infoNameLabel = "Tên: ";
    public static String infoPriceLabel = "Giá: ";
    public static String attackLabel = "Tấn công";
    public static String defenseLabel = "Phòng thủ";
    public static String luckLabel = "May mắn";
    public static String agilityLabel = "Nhanh nhẹn";
    public static String mapMenuLabel = "Về khu";
    public static String noLimitLabel = "không giới hạn";
    public static String countUnitLabel = "cái";
    public static String requestFailedMessage = "Yêu cầu không thành công.";
    public static String profileMenuLabel = "Xem thông tin";
    public static String closeLabel = "Đóng";
    public static String chatMenuLabel = "Nhắn tin";
    public static String activeLabel = "Hoạt động";
    public static String alternateLabel = "Sự kiện";

    /** The folder that the images are loaded from. */
    public static String getBaseUrl() {
        return "";
    }

    /** The emote and pose grids of the in-game menu; each is also the prefix of the code shown over an avatar. */
    public static String emotesLabel = "Cảm xúc";
    public static String posesLabel = "Tư thế";
    public static String actionLabel = "Hành động";
    /** Travel and NPC menus: the zone map's places (cursor 0 home, 1-6 outskirts, 7 farm) and the in-game menu entries. */
    public static String prefix = "Đang đến ";
    /**
     * Eight entries, indexed by the zone map cursor as the comment above gives: index 0 is home,
     * indices 1 through 6 repeat the same outskirts text, and index 7 is the farm, so cursor 4
     * shows an outskirts entry.
     */
    public static String[] statusLabels = { "Khu nhà ở", "Khu ngoại ô", "Khu ngoại ô", "Khu ngoại ô", "Khu ngoại ô", "Khu ngoại ô", "Khu ngoại ô", "Nông trại" };
    public static String zoneMapLabel = "Bản đồ khu";
    public static String teleportLabel = "Dịch chuyển";
    public static String npcLabel = "NPC";
    public static String offersLabel = "Nạp xu";
    public static String backToAreaLabel = "Về khu cũ";
    public static String resetAltLabel = "Khu Ăn Xin 1";
    public static String keypadLabel = "Bàn phím";
    public static String keypadAltLabel = "Bàn phím 2";
    public static String chatFormLabel = "Soạn tin";

    /** The texts are built into the game, so there is nothing to load again. */
    public static void reloadAll() {
    }

    // Mini-games: fishing, the lucky wheel and the card table.
    public static String fishingLabel = "Câu cá";
    public static String menuLabel = "Menu";
    public static String skipLabel = "Tiếp";
    public static String backLabel = "Về";
    public static String biteText = "Cá cắn câu!";
    public static String failText = "Trượt rồi!";
    /**
     * Both this and wheelBundle are resource paths, not shown text.
     */
    public static String playImages = "/cauca";
    public static String wheelBundle = "/quayso";
    public static String normalPhaseLabel = "Bắt đầu";
    public static String readyPhaseLabel = "Đang quay";
    public static String completePhaseLabel = "Xong";
    /**
     * Starts with a space because it follows an amount, so 50 + goldLabel shows 50, a space, then
     * the unit.
     */
    public static String goldLabel = " xu";
    public static String bonusLabel = " điểm";
    public static String optionLabel = "Tùy chọn";
    public static String startLabel = "Bắt đầu";
    public static String centerLabel = "Giữa";
    public static String pauseLabel = "Dừng";
    public static String readyLabel = "Sẵn sàng";
    public static String unreadyLabel = "Hủy sẵn sàng";
    public static String waitLabel = "Chờ";
    public static String betLabel = "Tiền cược";
    public static String betTypeLabel = "Kiểu cược";
    /**
     * Three bet sizes, indexed 0 to 2 from smallest to largest.
     */
    public static String[] betTypes = { "Cược nhỏ", "Cược vừa", "Cược lớn" };
    public static String passwordLabel = "Mật khẩu bàn";
    public static String betPrompt = "Nhập tiền cược:";
    public static String notReadyMessage = "Chưa đủ người sẵn sàng.";
    /**
     * Starts with a space so it can follow the bet amount it describes.
     */
    public static String roundSuffix = " xu/ván";
    public static String leaveConfirm = "Rời bàn và chịu thua ván này?";
    public static String settingsLabel = "Cài đặt bàn";
    public static String kickLabel = "Mời ra";
    public static String infoLabel = "Thông tin";
    public static String leaveLabel = "Rời bàn";
    public static String passwordSetMessage = "Đã đặt mật khẩu bàn.";
    /**
     * Starts with a space and follows the player's name in the message.
     */
    public static String leftSuffix = " đã rời bàn";
    public static String tableLabel = "Bàn ";
    /**
     * Starts with a space so it can be appended to a table title built from tableLabel.
     */
    public static String lockedMark = " (khóa)";
    public static String firstKindPrefix = "Trứng";
    public static String secondKindPrefix = "Sữa";
    public static String notEnoughText = "Không đủ ";
    public static String levelSuffix = " cấp";
    public static String costLabel = "Giá: ";
    /**
     * Four labels read by index, from 0 to 3.
     */
    public static String[] statLabels = { "Tấn công: ", "Phòng thủ: ", "Sức khỏe", "Kinh nghiệm: " };
    public static String timeUpText = "Hoàn thành";
    public static String durationLabel = "Thời gian: ";
    public static String valueLabel = "Giá bán: ";
    /**
     * Both currency suffixes start with a space so they follow an amount; altCurrencyNote is the
     * same word without the space, for use on its own.
     */
    public static String currencySuffix = " xu";
    public static String altCurrencySuffix = " lượng";
    public static String altCurrencyNote = "lượng";
    public static String craftHint = "Nhấn 5 để nấu";
    /**
     * A one-element array, so any index other than 0 is out of bounds.
     */
    public static String[] levelLabels = { "Cấp: " };
    public static String labelPlayer = "Người chơi: ";
    public static String labelSlot = "Ô: ";
    /**
     * Eight equipment slot names, indexed 0 to 7; a slot index past 7 has no label here.
     */
    public static String[] slotLabels = { "Mũ", "Tóc", "Mặt", "Áo", "Quần", "Giày", "Tay", "Cánh" };
    public static String labelPrice = "Giá: ";
    public static String labelSuffix = " xu";
    public static String itemKindLabel = "Vật phẩm: ";
    public static String outfitKindLabel = "Trang phục: ";
    public static String petKindLabel = "Thú nuôi: ";
    public static String cropKindLabel = "Cây trồng: ";
    public static String labelValue = "Giá trị: ";
    public static String nameLabel = "Tên: ";
    public static String levelLabel = "Cấp độ: ";
    public static String countLabel = "Số lượng";
    public static String cookingLabel = "Đang nấu";
    public static String warehouseLabel = "Nhà kho";
    public static String farmShopLabel = "Cửa hàng nông trại";
    public static String seedsLabel = "Hạt giống";
    /**
     * Ends with a colon and space so the money amount follows it directly.
     */
    public static String moneyLabel = "Xu: ";
    public static String buyHint = "Nhấn 5 để mua";
    public static String farmMenuLabel = "Nông trại";
    public static String runAllLabel = "Làm tất cả";
    public static String careAllLabel = "Chăm sóc All";
    public static String useItemsLabel = "Dùng vật phẩm";
    public static String refreshPlotsLabel = "Làm mới ruộng";

    // friends, top ten, items and trade
    public static String headerLabel = "Đóng";
    public static String retryLabel = "Thử lại";
    public static String moreLabel = "Thêm";
    public static String defaultLabel = "Chọn";
    public static String labelAdd = "Thêm bạn";
    public static String confirmUseText = "Dùng vật phẩm này?";
    public static String pricePrefix = "Giá: ";
    public static String balancePrefix = "Số dư: ";
    public static String titlePrefix = "Danh hiệu: ";
    public static String friendsLabel = "Bạn bè";
    public static String messagesLabel = "Tin nhắn";
    /**
     * A one-element array, read at index 0.
     */
    public static String[] mailboxLabels = { "Hộp thư" };
    public static String inventoryLabel = "Túi đồ";
    public static String tradeLabel = "Giao dịch";
    /**
     * A two-by-two array indexed as [row][column]; row 0 is the player field and row 1 the item
     * field.
     */
    public static String[][] tradeFieldLabels = { { "Người chơi", "" }, { "Vật phẩm", "" } };
    public static String emptyListText = "Chưa có gì.";
    public static String messagePrompt = "Nhắn cho ";
    public static String giftLabel = "Tặng quà";
    public static String refuseLabel = "Từ chối";
    /**
     * Has a space at each end because it sits between a player's name and the offered item in the
     * trade message.
     */
    public static String tradeOfferText = " muốn đổi ";
    /** The in-game entry of the lottery and NPC menu (NpcMenuAction). */
    public static String lotteryLabel = "Quay số, NPC";
}
