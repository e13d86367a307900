/*
 * Reports whether an element is required by the descriptor yet has a nullable descriptor, and
 * stores that result in receiver.flag.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
class OptionalElementChecker(private val receiver: OptionalFlagHolder) : (SerialDescriptor, Int) -> Boolean {

    override fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        val isOptional = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        // The flag is overwritten on every call, so it reflects only the last element checked.
        receiver.flag = isOptional
        return isOptional
    }
}
