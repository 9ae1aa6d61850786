package com.obrefen.makeup.net.net.service;

/**
 * 描述：美妆帮
 */
public interface BeautyMagicService {

}
