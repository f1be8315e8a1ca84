/*
 * Holds remote image addresses as string constants, one per asset, with no logic of its own. Most
 * names carry the width and height that also appear as the _wN_hN suffix of the URL. A trailing
 * number, where there is one, repeats the numeric path segment so that two assets of the same size
 * can be told apart. These are compile-time constants, so callers inline the values, and a changed
 * URL only takes effect once those callers are rebuilt.
 */
package image.urls;

/**
 * 图片 URL 常量集合
 */
public class ImageUrls {

    /**
     * Same 656×460 size as the next constant; the suffixes 7366 and 3958 are their path numbers.
     * Both are JPEG, unlike most entries here.
     */
    public static final String IMAGE_656X460_7366 = "https://img4.cdn.example/orgrimmar/7366/50vdreFG4itM0onuXaf4gw_w656_h460.jpg";
    public static final String IMAGE_656X460_3958 = "https://img2.cdn.example/orgrimmar/3958/iOXjVvtEFoWH8nPKWQfm1Q_w656_h460.jpg";
    /**
     * Width 1125 is the largest in this class and recurs in many entries, with heights ranging
     * from 120 up to 2436.
     */
    public static final String IMAGE_1125X1101 = "https://img1.cdn.example/orgrimmar/3059/fEKWwCvAVr39OX_vO-R3kg_w1125_h1101.png";
    public static final String IMAGE_960X390 = "https://img4.cdn.example/orgrimmar/5472/XeC5zDQz4GZ36zHvOpIN3w_w960_h390.png";

    public static final String IMAGE_640X326 = "https://img3.cdn.example/orgrimmar/3820/r4z2gdm75b4mXV4bjWoCZw_w640_h326.png";
    public static final String IMAGE_810X300 = "https://img4.cdn.example/orgrimmar/8976/RaKEUiZPDFe8p45sa_rPpA_w810_h300.png";

    /**
     * Differs from IMAGE_1125X2436 below by only 12 pixels of height, so check the URL suffix
     * before swapping one for the other.
     */
    public static final String IMAGE_1125X2424 = "https://img2.cdn.example/orgrimmar/5471/Bm2SZUvRh4IBRRcMnAbvcA_w1125_h2424.png";
    public static final String IMAGE_1125X192 = "https://img4.cdn.example/orgrimmar/9704/-mF_sERxjnWwme8xAvu3NA_w1125_h192.png";
    /**
     * Shares the 1125×912 size with IMAGE_1125X912_7145; the path number is the only thing in the
     * names that separates them.
     */
    public static final String IMAGE_1125X912_9166 = "https://img2.cdn.example/orgrimmar/9166/TBLGrpD_Y57yW_m5rHwpEg_w1125_h912.png";

    public static final String IMAGE_1125X912_7145 = "https://img4.cdn.example/orgrimmar/7145/VffLDDiVErRDLyL1OJa38w_w1125_h912.png";

    /**
     * Served under an /image/ path with no numeric segment, so the name carries only the size.
     */
    public static final String IMAGE_120X45 = "https://v.cdn.example/image/THvM8vu7mZDkT1KUltaITw_w120_h45.png";
    public static final String IMAGE_93X39 = "https://img1.cdn.example/orgrimmar/7189/xVFSfbKAv_Pkwv9ZWKLQxw_w93_h39.png";



    /**
     * Unlike the size-named entries, this one, the next one and USER_PIC_REVIEW are named after
     * the file in their URL, which has no size suffix.
     */
    public static final String NICKNAME_REVIEW_ICON = "https://img3.cdn.example/Sx1i28v2lW6sL6MDuUpwcg/iv_nickname_review.png";
    public static final String NICKNAME_REVIEW_SUPER_MEMBER_ICON = "https://img1.cdn.example/Zd3QlvquO9MorY-cdUuCWw/iv_nickname_review_super_member.png";
    public static final String IMAGE_186X186 = "https://img1.cdn.example/orgrimmar/2177/06Jg_tJ8HIQOlVy7uS2EkQ_w186_h186.png";

    public static final String USER_PIC_REVIEW = "https://img1.cdn.example/i7h9HaaW9V2Wm2t-5zGZog/user_pic_review.png";

    public static final String IMAGE_114X114 = "https://img3.cdn.example/orgrimmar/8914/jnHp9Jnhbw1KggyiILa4nQ_w114_h114.png";
    public static final String IMAGE_213X189 = "https://img4.cdn.example/orgrimmar/4291/9Bxob471qZAwQZ-5CHA_Kw_w213_h189.png";
    public static final String IMAGE_984X54 = "https://img2.cdn.example/orgrimmar/6730/8nrG14vS_KlaOBjatCGt9g_w984_h54.png";
    public static final String IMAGE_1080X615 = "https://img1.cdn.example/orgrimmar/5995/iS0s7H2Xtah4KV59Em7YSQ_w1080_h615.png";
    public static final String IMAGE_1080X600 = "https://img4.cdn.example/orgrimmar/6600/Z20ETsVenoEziOJNedf6_A_w1080_h600.png";
    public static final String IMAGE_1125X300 = "https://img1.cdn.example/orgrimmar/4492/kunoH4D_Js9nPHvisqkjCQ_w1125_h300.png";
    public static final String IMAGE_1053X201 = "https://img4.cdn.example/orgrimmar/6142/T6lGIM9JxuoA0u5BfIcbYw_w1053_h201.png";
    public static final String IMAGE_600X528 = "https://img3.cdn.example/orgrimmar/8631/pjw7lLDmh-JzWFHuDxGtaA_w600_h528.png";
    public static final String IMAGE_750X300 = "https://img4.cdn.example/orgrimmar/9266/j9yTmpgej7I977T5NzzK9w_w750_h300.png";
    /**
     * The only GIF entry; the _GIF suffix in the name marks the format, not a size.
     */
    public static final String IMAGE_696X378_GIF = "https://v.cdn.example/image/kXSmyi7Zf_PH9QWp5QVwBA_w696_h378.gif";



    public static final String IMAGE_1125X132 = "https://img1.cdn.example/orgrimmar/8059/bqGa8UsUv2jnagr_e8bvPw_w1125_h132.png";

    /**
     * No numeric path segment in this URL, as with several later entries such as IMAGE_1125X918
     * and IMAGE_963X49.
     */
    public static final String IMAGE_216X288 = "https://img2.cdn.example/yFBEkL73tRyEmuFHRXprwg_w216_h288.png";

    public static final String IMAGE_480X345 = "https://img1.cdn.example/orgrimmar/2190/Ekvwk97WgVGwPaC2TbTKgQ_w480_h345.png";

    /**
     * Height 2436 is the tallest in the class; 1125 / 2436 ≈ 0.46, so it is more than twice as
     * tall as it is wide.
     */
    public static final String IMAGE_1125X2436 = "https://img4.cdn.example/orgrimmar/7860/j2U-mN35PC8c4U5Jt-fg3g_w1125_h2436.png";

    public static final String IMAGE_984X168 = "https://img1.cdn.example/orgrimmar/5214/QVaHjuNFfh5Si31rMQ82Xw_w984_h168.png";

    public static final String IMAGE_216X42 = "https://img1.cdn.example/orgrimmar/3082/wI3wfGMsFKBeUuVNZHih9w_w216_h42.png";

    public static final String IMAGE_1125X540 = "https://img2.cdn.example/orgrimmar/9786/gNU2zD9vntvzJX-OzBvbrw_w1125_h540.png";

    public static final String IMAGE_96X96 = "https://img4.cdn.example/orgrimmar/1252/EBhWKja48XAne8hXyBaVFQ_w96_h96.png";

    public static final String IMAGE_1005X306 = "https://img3.cdn.example/orgrimmar/8882/lBQduEmjO9ZBabd71PcLLw_w1005_h306.png";

    public static final String IMAGE_211X54 = "https://img1.cdn.example/orgrimmar/1697/1rer4zYfsD7cuCKmhMo4rw_w211_h54.png";

    public static final String IMAGE_1125X120 = "https://img1.cdn.example/orgrimmar/1408/MLz-fqeQotF9AKY8m9AX0w_w1125_h120.png";

    public static final String IMAGE_288X342 = "https://img4.cdn.example/orgrimmar/2757/vZMm7EfZMC3GtN7Y4CR6nQ_w288_h342.png";

    public static final String IMAGE_447X576 = "https://img3.cdn.example/orgrimmar/7926/upkkeQyGJWBF0PDpMi8HkA_w447_h576.png";

    public static final String IMAGE_100X114 = "https://img4.cdn.example/orgrimmar/7957/NxmkvPFw52Fe69HhDUdiqQ_w100_h114.png";

    public static final String IMAGE_600X510 = "https://img2.cdn.example/orgrimmar/7995/q2J-ePXCac-LzjD8jFF3Yg_w600_h510.png";

    public static final String IMAGE_327X483 = "https://img3.cdn.example/orgrimmar/5660/UnEAdqEurGzI09ytVc4eaw_w327_h483.png";

    public static final String IMAGE_738X288 = "https://img4.cdn.example/orgrimmar/5974/3wcwcw5HYLks13Cs9tBiNw_w738_h288.png";

    public static final String IMAGE_810X201 = "https://img2.cdn.example/orgrimmar/8307/9RXG8lOX5GLTqQE3ikPbaA_w810_h201.png";

    public static final String IMAGE_1125X918 = "https://img3.cdn.example/-ufhzz1z2SPR_Y-oyCRoBQ_w1125_h918.png";

    public static final String IMAGE_720X288 = "https://img3.cdn.example/orgrimmar/5206/WrZHa-HnEHxyZQfL65ta5Q_w720_h288.png";

    public static final String IMAGE_963X49 = "https://img3.cdn.example/mUh76CbZoVgqreTZ-HCiSw_w963_h49.png";

    public static final String IMAGE_720X290 = "https://img4.cdn.example/orgrimmar/1684/_nr-7NiV_FATjMVNSYtGVQ_w720_h290.png";

    /**
     * Shares 810×504 with IMAGE_810X504_4914 below; the suffixes 4847 and 4914 are their path
     * numbers.
     */
    public static final String IMAGE_810X504_4847 = "https://img3.cdn.example/orgrimmar/4847/Pfy7qMiuZjGSnIkF6bLGsQ_w810_h504.png";

    /**
     * Named after its file rather than its size, so its dimensions are not visible in this class;
     * IMAGE_AAA below is the same.
     */
    public static final String IMAGE_XIAO = "https://img1.cdn.example/6X4oDqPJEhcLCrSYGrLM8w/xiao.png";

    public static final String IMAGE_810X504_4914 = "https://img3.cdn.example/orgrimmar/4914/3h0bpe7YmyKrRtcFpbt0NQ_w810_h504.png";

    public static final String IMAGE_AAA = "https://img1.cdn.example/o12fp8vbI-Yz6psictc6FA/aaa.png";

    public static final String IMAGE_702X400 = "https://img3.cdn.example/orgrimmar/7172/vw4KheK9v1_RJom4Zq3rCA_w702_h400.png";

    /**
     * Same 1125×564 size as IMAGE_1125X564_PNG; here the file format, not a path number, tells the
     * two apart.
     */
    public static final String IMAGE_1125X564_JPG = "https://img3.cdn.example/ich3qZYfh8xwEJNo6t7YWw_w1125_h564.jpg";

    public static final String IMAGE_702X304 = "https://img2.cdn.example/orgrimmar/2389/9NDHUMo9fQf2neO8I9VXzg_w702_h304.png";

    public static final String IMAGE_1125X564_PNG = "https://img2.cdn.example/orgrimmar/9066/xLibZhSF1LcyCY3CJMBG2Q_w1125_h564.png";

    public static final String IMAGE_702X208 = "https://img1.cdn.example/orgrimmar/2274/IvGqI3wmO0gxAPKB7r8WBQ_w702_h208.png";

    public static final String IMAGE_1125X366 = "https://img3.cdn.example/ATObkXUr0xTsJEHmvrdoQA_w1125_h366.png";

    public static final String IMAGE_545X731 = "https://img3.cdn.example/orgrimmar/4044/TkkACvcUCQ_1ht8sxOLuCg_w545_h731.png";

    public static final String IMAGE_750X510 = "https://img3.cdn.example/orgrimmar/3366/Y73geHQJfvnOY4iAh008wQ_w750_h510.png";

    public static final String IMAGE_242X317 = "https://img1.cdn.example/orgrimmar/6230/wfyDhLMohiqKAPvrdAqoXA_w242_h317.png";

    public static final String IMAGE_196X54 = "https://img1.cdn.example/hQxojv7vX4mpCdMpPUhg1w_w196_h54.png";

    /**
     * Narrowest portrait shape in the class: 133 wide by 359 tall, about 0.37:1.
     */
    public static final String IMAGE_133X359 = "https://img2.cdn.example/orgrimmar/8299/XR_SNynmyGby_Dpu_tzDVA_w133_h359.png";

    public static final String IMAGE_1077X414 = "https://img1.cdn.example/orgrimmar/2307/cIXBvstxHThY3oNw5sb63g_w1077_h414.png";

    public static final String IMAGE_150X196 = "https://img2.cdn.example/orgrimmar/7228/aF97z6JiBFoEUJcHemq0mA_w150_h196.png";

    /**
     * This constant and the next four share width 664, with heights 316, 338, 340, 340 and 350;
     * the two 340 entries are told apart by their path numbers.
     */
    public static final String IMAGE_664X316 = "https://img2.cdn.example/orgrimmar/9797/D45_vEymXFoQugMk8CV1TA_w664_h316.png";

    public static final String IMAGE_664X338 = "https://img2.cdn.example/orgrimmar/8402/hC34sv5YBCKO7YGv_ZAzNw_w664_h338.png";

    public static final String IMAGE_664X340_4600 = "https://img2.cdn.example/orgrimmar/4600/3qnVDLckTa88P0cOzzft6w_w664_h340.png";

    public static final String IMAGE_664X340_2134 = "https://img3.cdn.example/orgrimmar/2134/p6dYPIse1Pcaz_tD52IaLg_w664_h340.png";

    public static final String IMAGE_664X350 = "https://img2.cdn.example/orgrimmar/4916/a4wP5hABCgJBbQY6Yf4YUQ_w664_h350.png";

    /**
     * 552×340 matches the height of the two 664×340 entries above, but not their width.
     */
    public static final String IMAGE_552X340 = "https://img3.cdn.example/orgrimmar/6548/dGhE9ClWBcanGiyfGMpnag_w552_h340.png";






}
