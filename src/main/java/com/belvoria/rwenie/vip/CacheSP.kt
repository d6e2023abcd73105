/*
 * Caches each tier's limits, feature flags and current and original prices in an SPUtils store
 * named "CacheSP". saveVipConfig writes the tier settings from a JSON array, and saveMoney, called
 * directly or through saveMoneyPrices with array slots 0, 1 and 2 as quarter, year and lifetime,
 * writes the six price strings. The getters read back what those calls stored, keyed by one tier
 * code: 1 year, 2 lifetime, 3 quarter, anything else free. The two format methods use their own
 * codes to pick a price, difference or multiple and pad it to two decimals.
 */
package com.belvoria.rwenie.vip

import com.belvoria.rwenie.App
import com.belvoria.rwenie.utils.SPUtils
import java.math.BigDecimal
import org.json.JSONArray

object CacheSP {

    /**
     * Tier code 1 reads the year key, 2 lifetime, 3 quarter, and any other value, such as 0 or -1,
     * reads the free key; 0 is passed as the default. Every per-tier getter below repeats this
     * mapping.
     */
    fun getVideoEncryptionCount(type: Int): Int {
        return when (type) {
            1 -> getSP().getInt("video_encryption_count_year", 0)
            2 -> getSP().getInt("video_encryption_count_lifetime", 0)
            3 -> getSP().getInt("video_encryption_count_quarter", 0)
            else -> getSP().getInt("video_encryption_count_free", 0)
        }
    }
    fun getPicEncryptionCount(type: Int): Int {
        return when (type) {
            1 -> getSP().getInt("pic_encryption_count_year", 0)
            2 -> getSP().getInt("pic_encryption_count_lifetime", 0)
            3 -> getSP().getInt("pic_encryption_count_quarter", 0)
            else -> getSP().getInt("pic_encryption_count_free", 0)
        }
    }
    fun getFileEncryptionCount(type: Int): Int {
        return when (type) {
            1 -> getSP().getInt("file_encryption_count_year", 0)
            2 -> getSP().getInt("file_encryption_count_lifetime", 0)
            3 -> getSP().getInt("file_encryption_count_quarter", 0)
            else -> getSP().getInt("file_encryption_count_free", 0)
        }
    }
    /**
     * Booleans are read without a default argument, so what an unset key yields is decided by
     * SPUtils.getBoolean.
     */
    fun hasCamouflageSupport(type: Int): Boolean {
        return when (type) {
            1 -> getSP().getBoolean("camouflage_support_year")
            2 -> getSP().getBoolean("camouflage_support_lifetime")
            3 -> getSP().getBoolean("camouflage_support_quarter")
            else -> getSP().getBoolean("camouflage_support_free")
        }
    }
    fun hasPicEncryptionBatchSupport(type: Int): Boolean {
        return when (type) {
            1 -> getSP().getBoolean("pic_encryption_batch_support_year")
            2 -> getSP().getBoolean("pic_encryption_batch_support_lifetime")
            3 -> getSP().getBoolean("pic_encryption_batch_support_quarter")
            else -> getSP().getBoolean("pic_encryption_batch_support_free")
        }
    }
    fun hasAlgorithmProSupport(type: Int): Boolean {
       return when (type) {
            1 -> getSP().getBoolean("algorithm_pro_support_year")
            2 -> getSP().getBoolean("algorithm_pro_support_lifetime")
            3 -> getSP().getBoolean("algorithm_pro_support_quarter")
            else -> getSP().getBoolean("algorithm_pro_support_free")
        }
    }
    fun hasIntrusionProtectionSupport(type: Int): Boolean {
        return when (type) {
            1 -> getSP().getBoolean("intrusion_protection_support_year")
            2 -> getSP().getBoolean("intrusion_protection_support_lifetime")
            3 -> getSP().getBoolean("intrusion_protection_support_quarter")
            else -> getSP().getBoolean("intrusion_protection_support_free")
        }
    }
    /**
     * Prices are kept as strings with "" as the default; an empty price that reaches a format
     * method through a direct or subtraction branch comes back as ".00".
     */
    fun getMoneyQuarter(): String {
        return getSP().getString("money_quarter", "")
    }
    fun getMoneyYear(): String {
        return getSP().getString("money_year", "")
    }
    fun getMoneyLifetime(): String {
        return getSP().getString("money_lifetime", "")
    }
    /**
     * The Yj keys hold the values passed to saveMoney as quarterOriginal, yearOriginal and
     * lifetimeOriginal, which formatMoneyDifference reads.
     */
    fun getMoneyQuarterYj(): String {
        return getSP().getString("money_quarter_yj", "")
    }
    fun getMoneyYearYj(): String {
        return getSP().getString("money_year_yj", "")
    }
    fun getMoneyLifetimeYj(): String {
        return getSP().getString("money_lifetime_yj", "")
    }
    
    // 缓存VIP配置数据
    fun saveVipConfig(ja: JSONArray) {
        // Array positions map to tiers as 0 free, 1 year, 2 lifetime, 3 quarter, unlike the
        // getters' tier codes. A flag is stored as true only when its integer equals 1, so 0 and 2
        // both give false. A missing index or key makes the org.json getter throw JSONException,
        // and the writes made before that point stay stored.
        getSP().putInt2("pic_encryption_count_free", ja.getJSONObject(0).getInt("picEncryptionCount"))
        getSP().putBoolean2("pic_encryption_batch_support_free", ja.getJSONObject(0).getInt("picEncryptionBatchSupport") == 1)
        getSP().putInt2("video_encryption_count_free", ja.getJSONObject(0).getInt("videoEncryptionCount"))
        getSP().putInt2("file_encryption_count_free", ja.getJSONObject(0).getInt("fileEncryptionCount"))
        getSP().putBoolean2("camouflage_support_free", ja.getJSONObject(0).getInt("camouflageSupport") == 1)
        getSP().putBoolean2("intrusion_protection_support_free", ja.getJSONObject(0).getInt("intrusionProtectionSupport") == 1)
        getSP().putBoolean2("algorithm_pro_support_free", ja.getJSONObject(0).getInt("algorithmProSupport") == 1)

        getSP().putInt2("pic_encryption_count_quarter", ja.getJSONObject(3).getInt("picEncryptionCount"))
        getSP().putBoolean2("pic_encryption_batch_support_quarter", ja.getJSONObject(3).getInt("picEncryptionBatchSupport") == 1)
        getSP().putInt2("video_encryption_count_quarter", ja.getJSONObject(3).getInt("videoEncryptionCount"))
        getSP().putInt2("file_encryption_count_quarter", ja.getJSONObject(3).getInt("fileEncryptionCount"))
        getSP().putBoolean2("camouflage_support_quarter", ja.getJSONObject(3).getInt("camouflageSupport") == 1)
        getSP().putBoolean2("intrusion_protection_support_quarter", ja.getJSONObject(3).getInt("intrusionProtectionSupport") == 1)
        getSP().putBoolean2("algorithm_pro_support_quarter", ja.getJSONObject(3).getInt("algorithmProSupport") == 1)

        getSP().putInt2("pic_encryption_count_year", ja.getJSONObject(1).getInt("picEncryptionCount"))
        getSP().putBoolean2("pic_encryption_batch_support_year", ja.getJSONObject(1).getInt("picEncryptionBatchSupport") == 1)
        getSP().putInt2("video_encryption_count_year", ja.getJSONObject(1).getInt("videoEncryptionCount"))
        getSP().putInt2("file_encryption_count_year", ja.getJSONObject(1).getInt("fileEncryptionCount"))
        getSP().putBoolean2("camouflage_support_year", ja.getJSONObject(1).getInt("camouflageSupport") == 1)
        getSP().putBoolean2("intrusion_protection_support_year", ja.getJSONObject(1).getInt("intrusionProtectionSupport") == 1)
        getSP().putBoolean2("algorithm_pro_support_year", ja.getJSONObject(1).getInt("algorithmProSupport") == 1)

        getSP().putInt2("pic_encryption_count_lifetime", ja.getJSONObject(2).getInt("picEncryptionCount"))
        getSP().putBoolean2("pic_encryption_batch_support_lifetime", ja.getJSONObject(2).getInt("picEncryptionBatchSupport") == 1)
        getSP().putInt2("video_encryption_count_lifetime", ja.getJSONObject(2).getInt("videoEncryptionCount"))
        getSP().putInt2("file_encryption_count_lifetime", ja.getJSONObject(2).getInt("fileEncryptionCount"))
        getSP().putBoolean2("camouflage_support_lifetime", ja.getJSONObject(2).getInt("camouflageSupport") == 1)
        getSP().putBoolean2("intrusion_protection_support_lifetime", ja.getJSONObject(2).getInt("intrusionProtectionSupport") == 1)
        getSP().putBoolean2("algorithm_pro_support_lifetime", ja.getJSONObject(2).getInt("algorithmProSupport") == 1)
    }

    // 按类型取原价或原价差额，格式化为两位小数
    fun formatMoneyDifference(type: Int): String {
        // Codes 1 and 11 give the original year price, 2 lifetime, 3 and 33 quarter; 31, 12 and 32
        // give year minus quarter, lifetime minus year and lifetime minus quarter. BigDecimal
        // keeps the stored scale, so "99.00" minus "30.00" is "69.00", and an unparsable string
        // sends the catch to "".
        var res: String = when (type) {
            1 -> getMoneyYearYj()
            11 -> getMoneyYearYj()
            31 -> try { BigDecimal(getMoneyYearYj()).subtract(BigDecimal(getMoneyQuarterYj())).toString() } catch (e: Exception) { "" }
            12 -> try { BigDecimal(getMoneyLifetimeYj()).subtract(BigDecimal(getMoneyYearYj())).toString() } catch (e: Exception) { "" }
            32 -> try { BigDecimal(getMoneyLifetimeYj()).subtract(BigDecimal(getMoneyQuarterYj())).toString() } catch (e: Exception) { "" }
            2 -> getMoneyLifetimeYj()
            3, 33 -> getMoneyQuarterYj()
            else -> ""
        }
        // Pads a single decimal digit: in "69.9" the "." is second to last, so it becomes "69.90".
        // The length check stops substring from running on strings shorter than two characters.
        if(res.length>1)if(res.substring(res.length - 2, res.length - 1)==".")res+="0"
        // Results without a point get ".00", so "30" becomes "30.00" and "" becomes ".00"; three
        // or more decimals pass through unrounded.
        if(!res.contains("."))res+=".00"
        return res
    }

    // 按类型取现价、现价差额或倍数价格，格式化为两位小数
    fun formatMoneyAmount(type: Int): String {
        // Same scheme over current prices: 111 and 1 year, 331 and 3 quarter, 2 lifetime, 12, 31
        // and 32 differences, and 112 to 114 or 332 to 334 the year or quarter price times 2, 3 or
        // 4.
        var res: String = when (type) {
            111 -> getMoneyYear()
            331 -> getMoneyQuarter()
            1 -> getMoneyYear()
            32 -> try { BigDecimal(getMoneyLifetime()).subtract(BigDecimal(getMoneyQuarter())).toString() } catch (e: Exception) { "" }
            12 -> try { BigDecimal(getMoneyLifetime()).subtract(BigDecimal(getMoneyYear())).toString() } catch (e: Exception) { "" }
            31 -> try { BigDecimal(getMoneyYear()).subtract(BigDecimal(getMoneyQuarter())).toString() } catch (e: Exception) { "" }
            2 -> getMoneyLifetime()
            3 -> getMoneyQuarter()
            112 -> (getMoneyYear().toDouble() * 2).toString()
            332 -> (getMoneyQuarter().toDouble() * 2).toString()
            113 -> (getMoneyYear().toDouble() * 3).toString()
            333 -> (getMoneyQuarter().toDouble() * 3).toString()
            114 -> (getMoneyYear().toDouble() * 4).toString()
            334 -> (getMoneyQuarter().toDouble() * 4).toString()
            else -> ""
        }
        // A Double result such as "90.0" from 30.0 times 3 has "." second to last and becomes
        // "90.00".
        if(res.length>1)if(res.substring(res.length - 2, res.length - 1)==".")res+="0"
        if(!res.contains("."))res+=".00"
        return res
    }

    // 保存
    fun saveMoney(
        quarter: String,
        year: String,
        hundred: String,
        quarterOriginal: String,
        yearOriginal: String,
        lifetimeOriginal: String
    ) {
        // The hundred argument is stored under the lifetime key, and all six strings are saved as
        // given with no numeric check.
        getSP().putString2("money_quarter", quarter)
        getSP().putString2("money_year", year)
        getSP().putString2("money_lifetime", hundred)
        getSP().putString2("money_quarter_yj", quarterOriginal)
        getSP().putString2("money_year_yj", yearOriginal)
        getSP().putString2("money_lifetime_yj", lifetimeOriginal)
    }

    // 假设 price 数组结构稳定
    fun saveMoneyPrices(price: Array<String>, priceOriginal: Array<String>) {
        // 直接使用索引访问 [0]=季, [1]=年, [2]=终身
        saveMoney(
            price[0], price[1], price[2], // quarter, year, lifetime
            priceOriginal[0], priceOriginal[1], priceOriginal[2] // quarter, year, lifetime
        )
    }
    /**
     * Looks the store up by the App instance and the name "CacheSP" on every call, so every getter
     * and setter here goes to that one named store.
     */
    fun getSP(): SPUtils = SPUtils.getInstance(App.getInstance(), "CacheSP")
}
