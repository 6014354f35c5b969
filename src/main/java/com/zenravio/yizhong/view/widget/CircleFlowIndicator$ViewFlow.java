package com.zenravio.yizhong.view.widget;
