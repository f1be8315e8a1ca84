/*
 * Integer result codes for push operations: 200 for success, 400 for failure, and numbered codes
 * 2021 to 2027.
 */
package app.push3;

public interface PushCodes {

    int CODE_SUCCESS = 200;

    int CODE_FAILURE = 400;


    int CODE_2021 = 2021;

    int CODE_2022 = 2022;

    int CODE_2023 = 2023;

    int CODE_2024 = 2024;

    int CODE_2025 = 2025;

    int CODE_2026 = 2026;

    int CODE_2027 = 2027;
}
