/*
 * Runs three suspending lookups in sequence from a coroutine started in onCreate. Each result is
 * passed to the next call, and each call waits about one second on the IO dispatcher before
 * returning a fixed string.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            testCoroutine()
        }
    }

    suspend fun testCoroutine() {
        // The calls run one after another, so the chain takes roughly three seconds.
        val userInfo = getUserInfo()
        System.out.javaClass
        val friendList = getFriendList(userInfo)
        System.out.javaClass
        val feedList = getFeedList(friendList)
        System.out.javaClass

    }

    suspend fun getUserInfo(): String {
        withContext(Dispatchers.IO) {
            delay(1000)
        }
        return "BoyCoder"
    }

    suspend fun getFriendList(user: String): String {
        withContext(Dispatchers.IO) {
            delay(1000)
        }
        return "Tom, Jack"
    }

    suspend fun getFeedList(list: String): String {
        withContext(Dispatchers.IO) {
            delay(1000)
        }
        return "{FeedList..}"
    }

}
