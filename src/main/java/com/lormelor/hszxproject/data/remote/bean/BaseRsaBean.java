package com.lormelor.hszxproject.data.remote.bean;

import java.util.ArrayList;

/**
 * The RSA wire form, both ways: {"data":[chunk, ...]} with each chunk RSA-encrypted text.
 */
public class BaseRsaBean {
    public ArrayList<String> data;
}
