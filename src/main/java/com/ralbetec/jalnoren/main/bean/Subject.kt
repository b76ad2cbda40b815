/*
 * Wraps a single read-only subject ID string, with no other behaviour.
 */
package com.ralbetec.jalnoren.main.bean

class Subject(val subjectId: String) {
}
