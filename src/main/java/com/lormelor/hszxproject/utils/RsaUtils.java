/*
 * Turns a parameter map into RSA-encrypted Base64 blocks for a request, and turns returned blocks
 * back into a flat key-to-string map. Both directions share one public key that is built once on
 * first use. getApiKey returns the fixed app key, and getTimesTamp returns the current epoch
 * milliseconds as text.
 */
package com.lormelor.hszxproject.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 接口的 RSA 报文：请求参数转成 JSON，用服务端公钥分段加密（RSA/ECB/PKCS1Padding，每段不超过
 * 密钥字节数 - 11），每段 Base64 后作为 {"data":[...]} 发送；返回的 data 由服务端私钥分段加密，
 * 这里用同一公钥逐段解密、拼接后还原成 JSON 对象，每个值都转成字符串（对象和数组保留 JSON 文本）。
 */
public class RsaUtils {
    /**
     * 服务端在 apikey 请求头里校验的应用标识。
     */
    private static final String API_KEY = "hszx-android-7c2e4b19a05d";

    /**
     * 服务端公钥（X.509 SubjectPublicKeyInfo，2048 位），私钥只在服务端。
     */
    private static final String PUBLIC_KEY = ""
            + "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4rWMbJEodrgnaLImj0OxFK8alg1UOxOK"
            + "i67UN3ur2QJOKJ8twcJSyx6p3+MmXRIc1UB7Iz/dQTU6ElnfqrczZDcth5imldQcJhNleXRhSCd1"
            + "4HGC2gExaf2gVK+naB+VItDNG4EhOY7boUqb7N0QC1cr81f8+mj4XCwIFNjWj+e7ptc6oK2Z0wzL"
            + "Y48HDkcwIPANvuIotBSmRzmtNudivh3jDKVWYWZrp5+I4sqC76uaK8rFH6m1+E17YAMU370Rs+O/"
            + "eCH+HAEnOqPerGtzd3q/rwNzJ83YkLCWDT8eb9LN3zcBtDKH/oIy1O2csepui3dY6MagtMjpkzxd"
            + "GwJoFwIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * 256 bytes is the 2048-bit modulus, so each encrypted block is 256 bytes long.
     */
    private static final int KEY_BYTES = 256;
    /**
     * PKCS#1 v1.5 padding needs at least 11 bytes, which leaves at most 245 plaintext bytes per
     * block.
     */
    private static final int MAX_ENCRYPT_BLOCK = KEY_BYTES - 11;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Cached key, filled once by getPublicKey under the class lock.
     */
    private static PublicKey publicKey;

    public static String getApiKey() {
        return API_KEY;
    }

    public static String getTimesTamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 请求参数 → JSON → 分段加密 → 每段 Base64。
     */
    public static ArrayList<String> encrypyStrings(Map params) {
        // The block limit counts UTF-8 bytes, not characters, so a Chinese character uses 3 of the
        // 245.
        byte[] plain = new Gson().toJson(params).getBytes(UTF_8);
        ArrayList<String> list = new ArrayList<>();
        try {
            // Each call gets its own Cipher, so callers on different threads share no cipher
            // state.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            // A 500-byte JSON text is split into blocks of 245, 245 and 10 bytes, giving three
            // strings.
            for (int offset = 0; offset < plain.length; offset += MAX_ENCRYPT_BLOCK) {
                int len = Math.min(MAX_ENCRYPT_BLOCK, plain.length - offset);
                byte[] block = cipher.doFinal(plain, offset, len);
                // NO_WRAP keeps line breaks out of the strings placed in the JSON array.
                list.add(Base64.encodeToString(block, Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // Any failure throws, so the caller never gets a partial list.
            throw new IllegalStateException("数据加密失败", e);
        }
        return list;
    }

    /**
     * 返回的 data 段逐段解密，拼成 JSON 对象，再转成 key → 字符串值。
     */
    public static Map<String, String> decryptStrings(ArrayList<String> data) {
        if (data == null || data.isEmpty()) {
            throw new IllegalStateException("数据解析失败");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
            for (String block : data) {
                // Blocks are decrypted in list order and appended, so the order must match the
                // order in which the server split the text.
                out.write(cipher.doFinal(Base64.decode(block, Base64.DEFAULT)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("数据解析失败", e);
        }
        // The joined text must be a JSON object; a top-level array or value makes getAsJsonObject
        // throw.
        JsonObject json = JsonParser.parseString(new String(out.toByteArray(), UTF_8)).getAsJsonObject();
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            // JSON null values are left out, so get() returns null for them just as for an absent
            // key.
            if (value.isJsonNull()) {
                continue;
            }
            // For example, {"a":1,"b":{"c":2}} becomes a → "1" and b → "{\"c\":2}".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    private static synchronized PublicKey getPublicKey() throws Exception {
        if (publicKey == null) {
            byte[] der = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
        return publicKey;
    }
}
