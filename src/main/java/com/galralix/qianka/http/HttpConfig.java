/*
 * Holds HTTP-layer constants: the base address, the timeout in seconds and the response status
 * codes.
 */
package com.galralix.qianka.http;

public class HttpConfig {

    /**
     * This field is not final, so reassigning it reaches only HttpHeper instances built
     * afterwards. Retrofit requires the value to end with a slash.
     */
    public static String BASE_URL = "https://admin.example/api/";
    /** 超时时间 */
    public static final int HTTP_TIME = 30;
    /** 未登录 */
    public static final int TOKEN_OVERDUE = -1;
    /** 请求成功 */
    public static final int RESPONSE_OK = 0;
    /** 请求错误 */
    public static final int RESPONSE_ERROR = 1;


}
