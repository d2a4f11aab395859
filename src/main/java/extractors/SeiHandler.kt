/*
 * Holds the SampleConsumer outputs; the test expects every one of them to receive the decoded
 * captions.
 */
package extractors

import media.SampleConsumer

class SeiHandler(@JvmField val outputs: Array<SampleConsumer>)
