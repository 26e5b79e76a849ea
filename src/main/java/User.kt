/*
 * Holds a user's id, name, email and nickname on top of BaseModel.
 */
import com.tencent.plugins.tigerwing.model.BaseModel

class User : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var email: String? = null
    var nickname: String? = null
}
