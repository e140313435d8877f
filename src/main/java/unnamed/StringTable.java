/*
 * Holds static UI text as shared fields. A few arrays get fixed Vietnamese labels here, and every
 * other field stays null until code elsewhere assigns it, so readers must not assume they are
 * filled.
 */
package unnamed;

public final class StringTable {
    public static String notEnoughItemsText = "Không đủ vật phẩm.Đang mua...";

    public static String[] categoryNames;

    public static String labelB;
    public static String labelC;
    public static String labelD;
    public static String labelE;
    public static String labelF;
    public static String labelG;
    public static String labelH;
    public static String labelI;
    public static String labelJ;
    public static String labelK;
    public static String labelL;
    public static String labelM;
    public static String labelN;

    /**
     * Other code picks entries by position, so the order of these labels matters.
     */
    public static String[] zoneNames = {"Đổi Thành Phố", "Chuyển map", "Khu trống", "Khác", "Cửa hàng", "Nhà bếp", "Thu hoạch khế", "Chọn khu"};

    /**
     * The first entry is built from character codes when the class loads, and the rest are plain
     * literals.
     */
    public static String[] menuNames = {TextUtil.fromCharCodes(new int[]{87, 97, 112, 66, 105, 75, 101, 110}), "Casino", "Kiểu gõ", "Hiệu ứng", "Chém cùng BOT", "Thức ăn", "Thức ăn2"};

    public static String[] listB2;

    public static String[] listE2;

    public static String[] listF2;

    public static String labelO;
    public static String labelP;
    public static String labelDS;
    public static String labelAA;
    public static String[] listG2;
    public static String[] listH3;

    /**
     * Like the other label arrays, read by index.
     */
    public static String[] shopMenuNames = {"Có", "Nhập góc quay:", "Cửa hàng"};

    public static String[] listJ2;

    public static String[] listK2;

    public static String[] listL2;

    /**
     * Four entries; the last is a confirmation question, not a menu label.
     */
    public static String[] npcMenuNames = {"Danh.S NPC", "Thêm NPC", "Xóa Danh.S NPC", "Bạn có muốn xóa danh sách NPC?"};

    /**
     * Four short codes, read by position like the label arrays.
     */
    public static String[] rankCodes = {"mr", "lr", "hr", "tr"};


    public static String[] listO3;


    public static String[] listP3;
    public static String[] listDS2;
    public static String[] listAA2;

    public static String[] listS;

    public static String[] listT;
    public static String[] listU;

    public static String[] listV;


    public static String[] listW;

    public static String textS3;
    public static String textT3;
    public static String textU2;


    public static String[] listX;

    public static String[] listY;


    public static String[][] tableA4;

}
