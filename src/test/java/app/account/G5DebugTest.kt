package app.account

import org.junit.Test

class G5DebugTest : AccountSteps() {
    @Test
    fun debug() {
        signUp("15557900001")
        val main = openSection(2)
        val end = System.currentTimeMillis() + 3000
        waitUntil("x") { System.currentTimeMillis() > end }
        settle()
        println("G5 section=" + section(main))
        println("G5 texts=" + texts(main.window.decorView))
    }
}
