package com.zenravio.yizhong.data.bean;

public class Feedback {
}
