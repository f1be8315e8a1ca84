/*
 * Maps a Chinese province name to its one-character licence-plate prefix through a lazily created
 * singleton. The lookup uses two parallel arrays of 33 entries each.
 */
package cn.DorteMex.Activity.JaldaTia;

/**
 * 车牌号代码映射器
 */
public class PlateCodeMapper {

    private static volatile PlateCodeMapper instance;

    /**
     * Index i here must line up with index i in plateCharacters. Adding or reordering an entry in
     * only one array shifts every mapping after it.
     */
    String[] provinceNames = {
        "北京市", "上海市", "浙江省", "江苏省", "广东省", "山东省", "山西省", "河北省", "河南省",
        "四川省", "重庆市", "辽宁省", "吉林省", "黑龙江省", "安徽省", "湖北省", "湖南省", "江西省",
        "福建省", "陕西省", "甘肃省", "宁夏回族自治区", "内蒙古自治区", "天津市", "贵州省", "云南省",
        "广西壮族自治区", "海南省", "青海省", "新疆维吾尔自治区", "西藏自治区", "香港特别行政区",
        "澳门特别行政区"
    };

    String[] plateCharacters = {
        "京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽",
        "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津",
        "贵", "云", "桂", "琼", "青", "新", "藏", "港", "澳"
    };



    public static PlateCodeMapper getInstance() {
        if (instance == null) {
            synchronized (PlateCodeMapper.class) {
                if (instance == null) {
                    instance = new PlateCodeMapper();
                }
            }
        }
        return instance;
    }

    public String getPlateCharacter(String provinceName) {
        String plateCharacter = "";
        for (int i = 0; i < provinceNames.length; i++) {
            // This is a substring match, not an equality test. Example: "江" first hits "浙江省" at
            // index 2 and returns "浙". A null name throws NullPointerException from
            // String.contains.
            if (provinceNames[i].contains(provinceName)) {
                plateCharacter = plateCharacters[i];
                break;
            }
            // Reset on each miss, so "沪" is returned whenever no name matches.
            plateCharacter = "沪";
        }
        return plateCharacter;
    }
}
