package com.jalnoren.config.bean

/**
 * 常见问题：问题与回答
 */
class QuestionBean(
    var name: String,
    var answer: String,
)
