/*
 * native-lib: hands each screen the request parameter names it sends to the backend, as the JSON
 * its caller parses ({"<Name>": ["param", ...]}).
 */
#include <jni.h>

#define PARAMS(cls, method, json) \
    JNIEXPORT jstring JNICALL Java_com_jalvivik_earn_daily_##cls##_##method(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, json); \
    }

PARAMS(activity_MainActivity, RateusCoinJNI, "{\"RateusCoin\":[\"rateus_coin\"]}")
PARAMS(activity_SpinActivity, SpinnerCoinJNI, "{\"SpinnerCoin\":[\"spinner_coin\"]}")
PARAMS(activity_SelectedAppActivity, ReviewJNI, "{\"Review\":[\"app_id\"]}")
PARAMS(activity_JoinTeamAndEarnActivity, VerifyReferalJNI, "{\"VerifyReferal\":[\"referral_code\"]}")
PARAMS(activity_RedeemActivity, WalletReqJNI, "{\"WalletReq\":[\"wallet_address\",\"coin\",\"wallet_type\"]}")
PARAMS(receiver_InstallAppReceiver, InstallAppJNI, "{\"InstallApp\":[\"app_id\"]}")
