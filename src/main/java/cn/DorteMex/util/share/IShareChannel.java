/*
 * Each constant is a single bit, so FLAG_ONE | FLAG_SIXTEEN gives 17 and (17 & FLAG_SIXTEEN) ==
 * FLAG_SIXTEEN.
 */
package cn.DorteMex.util.share;

/**
 * 分享渠道标志位，可按位组合
 */
public interface IShareChannel  {
    int FLAG_ONE = 0X000000001;
    int FLAG_FOUR = 0X000000004;
    int FLAG_EIGHT = 0X000000008;
    int FLAG_SIXTEEN = 0X000000010;
    int FLAG_THIRTY_TWO = 0X000000020;
    int FLAG_SIXTY_FOUR = 0X000000040;

}
