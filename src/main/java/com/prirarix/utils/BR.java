package com.prirarix.utils;

/**
 * binding基库
 */
public class BR {
  }
