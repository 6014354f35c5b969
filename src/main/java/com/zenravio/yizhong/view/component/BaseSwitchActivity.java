package com.zenravio.yizhong.view.component;

/**
 * The fragment host under the name its callers start it by; BaseNormalActivity does the work.
 */
public class BaseSwitchActivity extends BaseNormalActivity {
}
