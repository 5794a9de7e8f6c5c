/*
 * Stand-in for the app's native library (libnative-lib), which is not part of this project.
 * Every `native` method of the app returns the address of the stub API server (stubs/server)
 * plus a path of its own. The address comes from the setting TOPUP_API, read as a Java system
 * property or else as an environment variable (default http://127.0.0.1:8765).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring address(JNIEnv *env, const char *path) {
    char base[512] = "http://127.0.0.1:8765";
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "TOPUP_API"));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(base, sizeof base, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    } else if (getenv("TOPUP_API") != NULL) {
        snprintf(base, sizeof base, "%s", getenv("TOPUP_API"));
    }
    char url[640];
    snprintf(url, sizeof url, "%s%s", base, path);
    return (*env)->NewStringUTF(env, url);
}

#define API(cls, method, path) \
    JNIEXPORT jstring JNICALL Java_com_valvalia_topup_##cls##_##method(JNIEnv *env, jobject thiz) { \
        (void) thiz; return address(env, path); }

API(activities_devicelock_DeviceLockActivity, remove_1security, "/security/remove")
API(activities_devicelock_PatternSetupActivity, security, "/security")
API(activities_card_CardActivity, cards, "/cards")
API(activities_beneficiary_AddBeneficiaryActivity, storeBeneficiary, "/beneficiaries")
API(activities_beneficiary_BeneficiaryActivity, showBeneficiary, "/beneficiaries")
API(activities_beneficiary_BeneficiaryActivity, deleteBeneficiary, "/beneficiaries/delete")
API(activities_currency_CurrencyExchangeActivity, currency, "/currencies")
API(activities_currency_CurrencyExchangeActivity, send, "/exchanges")
API(activities_drive_fragments_Airtel, loadPackages, "/packages/airtel")
API(activities_drive_fragments_Banglalink, loadPackages, "/packages/banglalink")
API(activities_drive_fragments_Grameen, loadPackages, "/packages/grameen")
API(activities_drive_fragments_Robi, loadPackages, "/packages/robi")
API(activities_savings_SavingsActivity, savingsOverview, "/savings/overview")
API(activities_savings_SavingsStatementActivity, savingsOverview, "/savings/overview")
API(activities_savings_SavingsInstallmentActivity, savingsInstallments, "/savings/installments")
API(activities_savings_SavingsTypeActivity, showBanks, "/savings/banks")
API(activities_savings_SavingsTermsActivity, userBalance, "/balance")
API(activities_savings_SavingsOverviewActivity, storeSavings, "/savings")
API(extras_DrivePurchase, purchase, "/packages/purchase")
API(fragments_savingsStatement_RunningFragment, runningSavings, "/savings/running")
API(fragments_savingsStatement_MaturedFragment, maturedSavings, "/savings/matured")
API(fragments_savingsStatement_CancelledFragment, cancelledSavings, "/savings/cancelled")
API(MainActivity, userBalance, "/balance")
API(activities_fund_1transfer_FundCountryActivity, showCountries, "/fund/countries")
API(activities_fund_1transfer_FundTransferBankActivity, showBanks, "/fund/banks")
API(activities_fund_1transfer_FundTransferActivity, showBeneficiaries, "/beneficiaries")
API(activities_fund_1transfer_FundTransferActivity, currency, "/currencies")
API(activities_fund_1transfer_FundTransferActivity, transfer, "/fund/transfers")
API(activities_loans_LoanActivity, loanInterest, "/loans/interest")
API(activities_loans_LoanRecordsActivity, loanRecords, "/loans")
API(activities_loans_InstallmentsActivity, loanInstallments, "/loans/installments")
API(activities_mbanking_MfsCountryActivity, mfsCountries, "/mbanking/countries")
API(activities_mbanking_MBankingActivity, providers, "/mbanking/providers")
API(activities_mbanking_ProceedMBankingActivity, currency, "/currencies")
API(activities_mbanking_ProceedMBankingActivity, send, "/mbanking/send")
API(activities_utility_UtilityCountryActivity, utilityCountries, "/utility/countries")
API(activities_utility_UtilityBillActivity, loadUtilities, "/utility/utilities")
API(activities_utility_UtilityBillActivity, billPayment, "/utility/bills")
API(fragments_addMoney_BankAddMoneyFragment, bankGateways, "/gateways/bank")
API(fragments_addMoney_MfsAddMoneyFragment, mobileGateways, "/gateways/mobile")
API(activities_addmoney_BankAddMoneyActivity, currency, "/currencies")
API(activities_addmoney_BankAddMoneyActivity, addMoney, "/deposits/bank")
API(activities_addmoney_MfsAddMoneyActivity, currency, "/currencies")
API(activities_addmoney_MfsAddMoneyActivity, addMoney, "/deposits/mobile")
API(activities_withdraw_ProceedToBankWithdrawActivity, withdraw, "/withdrawals/bank")
API(activities_withdraw_ProceedToMfsWithdrawActivity, withdraw, "/withdrawals/mobile")
API(activities_group_1chat_GroupActivity, sendMessage, "/chat/group")
API(activities_live_1chat_LiveChatActivity, sendMessage, "/chat/live")
